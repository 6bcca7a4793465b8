/*
 * Downloads the body of one URL on an AsyncTask background thread and hands it to a FetchCallback
 * on the UI thread. doInBackground delegates to fetchUrl, which returns null when any exception is
 * thrown. onPostExecute routes through deliverResult, which chooses onSuccess or onFailure by
 * whether the result is null.
 */
package com.jalravik.android.task;

import android.os.AsyncTask;

import timber.log.Timber;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

public class FetchTask extends AsyncTask<String, Void, String>
{
    private final FetchCallback listener;

    public FetchTask(FetchCallback listener)
    {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls)
    {
        return fetchUrl(urls);
    }

    protected String fetchUrl(String... urls)
    {
        String response = null;
        try
        {
            // Only the first argument is fetched; any further URLs are ignored.
            URL url = new URL(urls[0]);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();

            InputStream urlInput = new BufferedInputStream(url.openStream(), 8192);
            response = FetchTask.readStream(urlInput);
            urlInput.close();
        }
        catch (Exception e)
        {
            Timber.e("Error: ", e.getMessage());
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s)
    {
        deliverResult(s);
    }

    protected void deliverResult(String result)
    {
        super.onPostExecute(result);
        // An empty body still counts as success: readStream turns an empty stream into "" rather
        // than null, so onSuccess receives "".
        if (listener != null)
            if (result != null)
                listener.onSuccess(result);
            else
                listener.onFailure();
    }


    // Reads the whole stream as a single token
    static String readStream(InputStream stream)
    {
        Scanner s = new Scanner(stream).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }
}
