package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valtara.amirhafiz.pizzarecipesinurdu.Fragments.WatchHighlights;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Fetches the home list from MainActivity.BASE_URL off the main thread into mRootObject, then hands
 * it to WatchHighlights on the main thread.
 */
public class MainAPIHit extends AsyncTask<String, Void, RootObject> {

    public static RootObject mRootObject;
    WatchHighlights mWatchHighlights;

    public MainAPIHit(WatchHighlights _mWatchHighlights) {
        mWatchHighlights = _mWatchHighlights;
    }

    /**
     * GETs the url and parses its JSON into the given class; null when the fetch fails.
     */
    public static <T> T fetch(String url, Class<T> rootObjectClass) {
        // The JDK's HttpURLConnection sends spaces as they are, which the server refuses.
        try (Reader reader = new InputStreamReader(new URL(url.replace(" ", "%20")).openStream(), "UTF-8")) {
            return new Gson().fromJson(reader, rootObjectClass);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected RootObject doInBackground(String... urls) {
        return fetch(urls[0], RootObject.class);
    }

    @Override
    protected void onPostExecute(RootObject rootObject) {
        if (rootObject == null) {
            Toast.makeText(mWatchHighlights.getActivity(), "Check your Internet Connection", Toast.LENGTH_LONG).show();
            return;
        }
        mRootObject = rootObject;
        mWatchHighlights.showVideos();
    }
}
