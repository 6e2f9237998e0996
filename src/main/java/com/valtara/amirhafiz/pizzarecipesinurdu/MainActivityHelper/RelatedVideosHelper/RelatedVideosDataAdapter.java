/*
 * Feeds a list view with related-video rows read from the static RelatedData_API_HIT.mRootObject.
 * getView inflates or recycles a row, loads a thumbnail by videoId, sets the title and wires the
 * row's taps. The play icon and the thumbnail call clickItemToPlay, and the favourite icon calls
 * favouriteTheItem, each on the given YouTubePlayerActivity with the row position. The share icon
 * bumps MainActivity.AdCounter, may show the interstitial, then opens a chooser with a watch link.
 * The static data must be set before the list asks for rows.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivity;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RelatedVideosHelper.RelatedVideoDataModel.RootObject;
import com.valtara.amirhafiz.pizzarecipesinurdu.R;
import com.valtara.amirhafiz.pizzarecipesinurdu.YouTubePlayerActivity;
import com.squareup.picasso.Picasso;

public class RelatedVideosDataAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Static, so each new adapter replaces it and all instances share it; the constructor sets it
     * from mContext's layout inflater service.
     */
    public static LayoutInflater inflater = null;
    YouTubePlayerActivity mYouTubePlayerActivity;

    public RelatedVideosDataAdapter(Context _context, RootObject mRootObject, YouTubePlayerActivity _mYouTubePlayerActivity) {

        mContext = _context;
        mYouTubePlayerActivity = _mYouTubePlayerActivity;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows the static list's current size, so mRootObject and its items must be
        // set before the list asks for a count.
        return RelatedData_API_HIT.mRootObject.items.size();
    }

    @Override
    public Object getItem(int position) {
        return RelatedData_API_HIT.mRootObject.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // video.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = null;

        // A null convertView means there is no recycled row: inflate one and cache its views in a
        // Holder tag. Otherwise reuse the cached Holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.related_video_data_item, null);

            holder = new Holder();
            holder.related_vid_play_video = convertView.findViewById(R.id.related_vid_play_video);
            holder.related_vid_fav_icon = convertView.findViewById(R.id.related_vid_fav_icon);
            holder.related_vid_share_icon = convertView.findViewById(R.id.related_vid_share_icon);
            holder.items_thumbnail = convertView.findViewById(R.id.items_thumbnail);
            holder.items_tv_name = convertView.findViewById(R.id.items_tv_name);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Picasso.with(mContext)
                .load("https://img.youtube.com/vi/" + RelatedData_API_HIT.mRootObject.items.get(position).id.videoId + "/hqdefault.jpg")
                .fit()
                .placeholder(R.drawable.loading)
                .into(holder.items_thumbnail);

        // Listeners are set again on every bind because a recycled row still holds the old ones;
        // each listener captures this call's position.
        holder.related_vid_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mYouTubePlayerActivity.clickItemToPlay(position);

            }
        });

        holder.items_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mYouTubePlayerActivity.clickItemToPlay(position);

            }
        });

        holder.related_vid_fav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mYouTubePlayerActivity.favouriteTheItem(position);

            }
        });

        holder.related_vid_share_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // AdCounter is static and shared: on every third share tap (counts 3, 6, 9) the
                // interstitial shows if one is loaded, and other taps only count.
                MainActivity.AdCounter++;
                if ((MainActivity.AdCounter % 3 == 0) && (MainActivity.mInterstitialAd.isLoaded())) {
                    MainActivity.mInterstitialAd.show();
                }

                // An exception from building or starting the share chooser is caught and ignored,
                // so the tap then shows nothing.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nHey Watch This video\n\n";
                    sAux = sAux + "https://www.youtube.com/watch?v=" + RelatedData_API_HIT.mRootObject.items.get(position).id.videoId + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    mContext.startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }

            }
        });

        holder.items_tv_name.setText(RelatedData_API_HIT.mRootObject.items.get(position).snippet.title);


        return convertView;
    }

    /**
     * Caches one row's views on its tag, so a recycled row skips the lookups.
     */
    static class Holder {
        ImageView related_vid_play_video;
        ImageView related_vid_share_icon;
        ImageView related_vid_fav_icon;
        ImageView items_thumbnail;
        TextView items_tv_name;

    }

}
