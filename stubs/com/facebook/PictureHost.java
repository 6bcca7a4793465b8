/*
 * Stand-in for Facebook's picture host (the service is not rebuilt): a web server on this
 * machine's loopback that answers each picture path of the Graph data ("people/100001_200x200.png",
 * "photos/400001_960x720.png") with a PNG of the size the path names, in a colour drawn from the
 * picture's id. It starts with the first picture URL asked for.
 */
package com.facebook;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class PictureHost {

    private static final Pattern PICTURE = Pattern.compile("/(people|photos)/(\\d+)_(\\d+)x(\\d+)\\.png");

    private static HttpServer server;

    private PictureHost() {
    }

    /** The URL the picture at this path is served under. */
    static synchronized String url(String path) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot serve pictures on loopback", e);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Matcher matcher = PICTURE.matcher(exchange.getRequestURI().getPath());
        int width = matcher.matches() ? Integer.parseInt(matcher.group(3)) : 0;
        int height = matcher.matches() ? Integer.parseInt(matcher.group(4)) : 0;
        if (width < 1 || height < 1 || width > 4096 || height > 4096) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Color.HSBtoRGB((Long.parseLong(matcher.group(2)) % 12) / 12f, 0.5f, 0.9f)));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream body = exchange.getResponseBody()) {
            png.writeTo(body);
        }
    }
}
