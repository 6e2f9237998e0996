/*
 * Stores favourite videos in the FAVOURITES shared preferences, with the id as key and the title
 * as value, and shows them as a plain list of titles. onCreateView reads the whole file each time
 * the view is built, so a favourite added while the list is open only appears once the view is
 * rebuilt. A tap writes that row's id into the static MainActivity.VideoID and then calls
 * callInflateActivity. YouTubePlayerActivity plays whatever VideoID holds.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Lists the kept videos by title; tapping one plays it.
 */
public class Favourites extends Fragment {

    static final String PREFS_FAVOURITES = "FAVOURITES";

    /**
     * Keeps a video (its id as the key, its title as the value) for both lists' favourite icons.
     */
    public static void keep(Context context, String videoId, String title) {
        // Keeping the same id again overwrites its title, so each video is stored once however
        // often it is tapped. commit writes before returning.
        context.getSharedPreferences(PREFS_FAVOURITES, Context.MODE_PRIVATE).edit().putString(videoId, title).commit();
        Toast.makeText(context, "Added to Favourites", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayList<String> videoIds = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Both lists are filled in one pass, so adapter position i in titles is index i in
        // videoIds. This holds even though getAll has no fixed order.
        for (Map.Entry<String, ?> favourite : getActivity().getSharedPreferences(PREFS_FAVOURITES, Context.MODE_PRIVATE).getAll().entrySet()) {
            videoIds.add(favourite.getKey());
            titles.add((String) favourite.getValue());
        }
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainActivity.VideoID = videoIds.get(position);
                ((MainActivity) getActivity()).callInflateActivity();
            }
        });
        return listView;
    }
}
