/*
 * Plays the video whose id is in the static MainActivity.VideoID on YouTube's embed page inside a
 * WebView, and starts a related-videos search for the same id. clickItemToPlay overwrites VideoID
 * and reruns playVideo, so one activity instance moves from video to video rather than starting a
 * new one. Both row handlers index into RelatedData_API_HIT.mRootObject, so their positions refer
 * to the related list last shown.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ListView;

import com.valtara.amirhafiz.pizzarecipesinurdu.Fragments.Favourites;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedData_API_HIT;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel.Item;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideosDataAdapter;

/**
 * Plays MainActivity.VideoID on YouTube's embed page and lists its related videos below it.
 */
public class YouTubePlayerActivity extends AppCompatActivity {

    private WebView mWebView;
    private ListView mRelatedVideosList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);
        mWebView = findViewById(R.id.player_web_view);
        // The embed page needs JavaScript to play.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mRelatedVideosList = findViewById(R.id.related_videos_list);
        playVideo();
    }

    private void playVideo() {
        mWebView.loadUrl("https://www.youtube.com/embed/" + MainActivity.VideoID);
        // The key comes from the MainActivity held in the static mContext, so the cast requires
        // that field to hold a MainActivity. With maxResults=20 the related list has at most 20
        // rows.
        new RelatedData_API_HIT(this).execute("https://www.googleapis.com/youtube/v3/search?part=snippet&relatedToVideoId="
                + MainActivity.VideoID + "&type=video&maxResults=20&key=" + ((MainActivity) MainActivity.mContext).API_KEY);
    }

    public void showRelatedVideos() {
        mRelatedVideosList.setAdapter(new RelatedVideosDataAdapter(this, RelatedData_API_HIT.mRootObject, this));
    }

    public void clickItemToPlay(int position) {
        MainActivity.VideoID = RelatedData_API_HIT.mRootObject.items.get(position).id.videoId;
        playVideo();
    }

    public void favouriteTheItem(int position) {
        Item item = RelatedData_API_HIT.mRootObject.items.get(position);
        Favourites.keep(this, item.id.videoId, item.snippet.title);
    }
}
