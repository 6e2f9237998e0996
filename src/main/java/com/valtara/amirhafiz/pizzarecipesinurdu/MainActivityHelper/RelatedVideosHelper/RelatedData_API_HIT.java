/*
 * Fetches related videos with MainAPIHit.fetch on a background thread. On the main thread it
 * stores the result in the static mRootObject and only then calls showRelatedVideos, which reads
 * that field. A failed fetch returns null and changes nothing, so the list keeps the previous
 * video's related items and no message is shown.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper;

import android.os.AsyncTask;

import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.MainAPIHit;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel.RootObject;
import com.valtara.amirhafiz.pizzarecipesinurdu.YouTubePlayerActivity;

/**
 * Fetches the videos related to one video off the main thread into mRootObject, then has
 * YouTubePlayerActivity list them.
 */
public class RelatedData_API_HIT extends AsyncTask<String, Void, RootObject> {

    /**
     * YouTubePlayerActivity's row handlers index into this by position.
     */
    public static RootObject mRootObject;
    YouTubePlayerActivity mYouTubePlayerActivity;

    public RelatedData_API_HIT(YouTubePlayerActivity _mYouTubePlayerActivity) {
        mYouTubePlayerActivity = _mYouTubePlayerActivity;
    }

    @Override
    protected RootObject doInBackground(String... urls) {
        return MainAPIHit.fetch(urls[0], RootObject.class);
    }

    @Override
    protected void onPostExecute(RootObject rootObject) {
        if (rootObject != null) {
            mRootObject = rootObject;
            mYouTubePlayerActivity.showRelatedVideos();
        }
    }
}
