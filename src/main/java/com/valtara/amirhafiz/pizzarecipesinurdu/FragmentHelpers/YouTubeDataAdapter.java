/*
 * Turns the shared video list in MainAPIHit.mRootObject.items into list rows. getCount, getItem
 * and getView all read that static list, so it must be filled before the adapter is attached. Each
 * row shows a Picasso thumbnail built from the video id, plus the snippet title. Play and
 * thumbnail taps call WatchHighlights.itemOnClickEvent, and favourite taps call favouriteTheItem.
 * Share taps count toward MainActivity's interstitial and open a send chooser. Row views are
 * recycled, with their child views cached in a Holder stored as the view tag.
 */
package com.valtara.amirhafiz.pizzarecipesinurdu.FragmentHelpers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtara.amirhafiz.pizzarecipesinurdu.Fragments.WatchHighlights;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivity;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.MainAPIHit;
import com.valtara.amirhafiz.pizzarecipesinurdu.MainActivityHelper.RootObject;
import com.valtara.amirhafiz.pizzarecipesinurdu.R;
import com.squareup.picasso.Picasso;

public class YouTubeDataAdapter extends BaseAdapter {
    Context mContext;
    WatchHighlights mWatchHighlights;
    /**
     * Static and reassigned by every constructor, so all adapters use the inflater from the most
     * recently built one.
     */
    public static LayoutInflater inflater = null;

    public YouTubeDataAdapter(Context _context, RootObject rootObject, WatchHighlights _mWatchHighlights) {
        this.mContext = _context;
        this.mWatchHighlights = _mWatchHighlights;
        inflater = (LayoutInflater) mContext.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reads the shared static list on each call, so the count follows whatever MainAPIHit
        // currently holds.
        return MainAPIHit.mRootObject.items.size();
    }

    @Override
    public Object getItem(int position) {
        return MainAPIHit.mRootObject.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Holder holder;
        // Inflating and findViewById run only for a new row view; recycled views reuse the Holder
        // found in their tag.
        if (convertView == null) {


            convertView = inflater.inflate(R.layout.watchhighlights_items, null);
            holder = new Holder();
            holder.items_thumbnail = convertView.findViewById(R.id.items_thumbnail);
            holder.items_tv_name = convertView.findViewById(R.id.items_tv_name);
            holder.related_vid_play_video = convertView.findViewById(R.id.related_vid_play_video);
            holder.related_vid_fav_icon = convertView.findViewById(R.id.related_vid_fav_icon);
            holder.related_vid_share_icon = convertView.findViewById(R.id.related_vid_share_icon);

            convertView.setTag(holder);

        } else {

            holder = (Holder) convertView.getTag();
        }
        Picasso.with(mContext).load("https://img.youtube.com/vi/" + MainAPIHit.mRootObject.items.get(position).id.videoId + "/hqdefault.jpg").fit().placeholder(R.drawable.loading)
                .into(holder.items_thumbnail);

        // Listeners are reattached on every call so that a recycled view reports this row's
        // position, not the one it was first built for.
        holder.related_vid_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWatchHighlights.itemOnClickEvent(position);

            }
        });

        holder.items_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWatchHighlights.itemOnClickEvent(position);
            }
        });

        holder.related_vid_fav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWatchHighlights.favouriteTheItem(position);
            }
        });

        holder.related_vid_share_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.AdCounter++;
                // The counter rises on every share tap, so the ad is due on taps 3, 6, 9 and so
                // on. If the ad isn't loaded on a due tap, nothing shows until the next multiple
                // of three.
                if (MainActivity.AdCounter % 3 == 0 && MainActivity.mInterstitialAd.isLoaded()) {
                    MainActivity.mInterstitialAd.show();
                }

                    // Any exception while building or launching the chooser is caught and ignored,
                    // so the tap then just does nothing.
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                        String sAux = "\nHey Watch This video\n\n";
                        sAux = sAux + "https://www.youtube.com/watch?v=" + MainAPIHit.mRootObject.items.get(position).id.videoId+"\n\n";

                        i.putExtra(Intent.EXTRA_TEXT, sAux);
                        mContext.startActivity(Intent.createChooser(i, "choose one"));
                    } catch (Exception e) {
                    }

            }
        });

        holder.items_tv_name.setText(MainAPIHit.mRootObject.items.get(position).snippet.title);
        return convertView;
    }

    /**
     * Caches the row's child views so getView can skip repeated lookups on recycled rows.
     */
    static class Holder {
        ImageView items_thumbnail;
        TextView items_tv_name;
        ImageView related_vid_play_video, related_vid_fav_icon, related_vid_share_icon;
    }

}
