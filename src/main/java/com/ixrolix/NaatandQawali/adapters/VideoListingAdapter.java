/*
 * ListView adapter that keeps the caller's list reference rather than a copy, so getCount and
 * getView read whatever the list holds at bind time. Each row gets its title, thumbnail and tap
 * handler set again on every bind.
 */
package com.ixrolix.NaatandQawali.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrolix.NaatandQawali.R;
import com.ixrolix.NaatandQawali.listeners.VideoClickListener;
import com.ixrolix.NaatandQawali.models.Video;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The YouTube listing rows (thumbnail and title); a tap fires VideoClickListener with the row's
 * position. The screen appends to the same list and calls notifyDataSetChanged.
 */
public class VideoListingAdapter extends BaseAdapter {

    private final Context ctx;
    private final ArrayList<Video> videos;

    public VideoListingAdapter(Context ctx, ArrayList<Video> videos) {
        this.ctx = ctx;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; title and image are both set again below, so nothing
        // from its previous position stays.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(ctx).inflate(R.layout.item_video, parent, false);
        }
        ((TextView) row.findViewById(R.id.videoTitle)).setText(videos.get(position).getTitle());
        ImageLoader.getInstance().displayImage(videos.get(position).getThumbnail(), (ImageView) row.findViewById(R.id.videoThumb));
        // The listener is replaced on every bind, so a recycled row reports its new position, not
        // the one it was first inflated for.
        row.setOnClickListener(v -> VideoClickListener.getInstance().changeState(position));
        return row;
    }
}
