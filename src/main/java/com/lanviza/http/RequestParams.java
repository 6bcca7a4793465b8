package com.lanviza.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters of one call. Without files they are sent url-encoded; with a file they are
 * sent as multipart form data.
 */
public class RequestParams {

    private static final String BOUNDARY = "lanviza-form-boundary";

    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private final Map<String, FilePart> files = new LinkedHashMap<String, FilePart>();

    private static class FilePart {
        final InputStream stream;
        final String name;
        final String type;

        FilePart(InputStream stream, String name, String type) {
            this.stream = stream;
            this.name = name;
            this.type = type;
        }
    }

    /**
     * A null value leaves the parameter out.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    /**
     * Adds a file part read from the stream when the request is written.
     */
    public void put(String key, InputStream stream, String name, String type) {
        if (key != null && stream != null) {
            files.put(key, new FilePart(stream, name, type));
        }
    }

    public String getContentType() {
        return files.isEmpty()
                ? "application/x-www-form-urlencoded; charset=UTF-8"
                : "multipart/form-data; boundary=" + BOUNDARY;
    }

    public void writeTo(OutputStream out) throws IOException {
        if (files.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            out.write(sb.toString().getBytes("UTF-8"));
            return;
        }

        for (Map.Entry<String, String> entry : values.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, FilePart> entry : files.entrySet()) {
            FilePart part = entry.getValue();
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + part.name + "\"\r\nContent-Type: "
                    + (part.type == null ? "application/octet-stream" : part.type) + "\r\n\r\n").getBytes("UTF-8"));
            out.write(readAll(part.stream));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
