/*
 * Builds each album row in code, with no layout file: a FrameLayout that holds a cover ImageView
 * and a name TextView, reused through the list's convertView. On every call, getView sizes both
 * children from the current size and has Glide load the album's cover path into the image.
 * setLayoutParams only stores a new size, so the list has to be redrawn before the change shows.
 * releaseResources drops the list and the context, so it must be the adapter's last call.
 */
package com.video.ai_background.photo.gallery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.gallery.adapter.model.Album;

import java.util.ArrayList;

/**
 * Album list of the gallery picker: one row per album, its cover photo (size x size) and its name.
 * It keeps the list it is given, which GalleryActivity refills in place before notifying.
 */
public class CustomAlbumSelectAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Album> arrayList;
    /**
     * Cover edge in pixels; it also sets the cover's margins and the name's indent.
     */
    private int size;

    public CustomAlbumSelectAdapter(Context context, ArrayList<Album> arrayList, int size) {
        this.context = context;
        this.arrayList = arrayList;
        this.size = size;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Children are added once, cover first and name second, and the getChildAt(0) and
        // getChildAt(1) casts below rely on that order.
        if (convertView == null) {
            FrameLayout row = new FrameLayout(context);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover);
            TextView name = new TextView(context);
            name.setTextColor(Color.parseColor("#444444"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(name);
            convertView = row;
        }
        FrameLayout row = (FrameLayout) convertView;
        ImageView cover = (ImageView) row.getChildAt(0);
        TextView name = (TextView) row.getChildAt(1);
        // The cover takes the current size, which setLayoutParams may have changed since the row was made.
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(size, size);
        coverParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // Margins grow with size: for size 200 the cover sits 20 px from the left with 10 px above
        // and below, so the row is 220 px tall under WRAP_CONTENT.
        coverParams.leftMargin = size / 10;
        coverParams.topMargin = size / 20;
        coverParams.bottomMargin = size / 20;
        cover.setLayoutParams(coverParams);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // The name starts past the cover plus a gap: for size 200 it starts at 250 px, 30 px after
        // the cover's right edge at 220.
        nameParams.leftMargin = size + size / 4;
        name.setLayoutParams(nameParams);

        Album album = arrayList.get(position);
        name.setText(album.name);
        // Glide loads asynchronously into the reused view and replaces whatever cover an earlier
        // position left there.
        Glide.with(context).load(album.cover).apply(new RequestOptions().centerCrop()).into(cover);
        return convertView;
    }

    /**
     * Only stores the size; rows already on screen keep their old size until getView runs for them
     * again.
     */
    public void setLayoutParams(int size) {
        this.size = size;
    }

    /**
     * Nulls the list and context that getCount and getView read, so nothing may use the adapter
     * after this.
     */
    public void releaseResources() {
        arrayList = null;
        context = null;
    }
}
