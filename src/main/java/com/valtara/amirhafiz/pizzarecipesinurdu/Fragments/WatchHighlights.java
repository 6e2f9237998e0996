/*
 * Each time its view is created, this starts a MainAPIHit fetch and returns an empty ListView at
 * once. On success the task calls showVideos, which wraps the static MainAPIHit.mRootObject in a
 * YouTubeDataAdapter. itemOnClickEvent and favouriteTheItem take a row position and index into
 * that same static result. A position therefore only means something for the result currently
 * shown.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtara.amirhafiz.pizzarecipesinurdu.FragmentHelpers.YouTubeDataAdapter;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivity;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.Item;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.MainAPIHit;

/**
 * Lists the videos that MainAPIHit fetches for MainActivity's query.
 */
public class WatchHighlights extends Fragment {

    ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(getActivity());
        new MainAPIHit(this).execute(((MainActivity) getActivity()).BASE_URL);
        return mListView;
    }

    public void showVideos() {
        mListView.setAdapter(new YouTubeDataAdapter(getActivity(), MainAPIHit.mRootObject, this));
    }

    public void itemOnClickEvent(int position) {
        // VideoID is set before callInflateActivity because YouTubePlayerActivity reads it when it
        // creates its player.
        MainActivity.VideoID = MainAPIHit.mRootObject.items.get(position).id.videoId;
        ((MainActivity) getActivity()).callInflateActivity();
    }

    public void favouriteTheItem(int position) {
        Item item = MainAPIHit.mRootObject.items.get(position);
        Favourites.keep(getActivity(), item.id.videoId, item.snippet.title);
    }
}
