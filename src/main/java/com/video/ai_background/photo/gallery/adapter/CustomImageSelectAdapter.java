/*
 * Fills an AbsListView with square photo cells built in code, each an ImageView into which Glide
 * loads the photo's path center-cropped. Cells are reused through convertView, so getView applies
 * the size again on every call. setLayoutParams only stores a new size for later calls.
 */
package com.video.ai_background.photo.gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.ai_background.photo.gallery.adapter.model.Image;

import java.util.ArrayList;

/**
 * Photo grid of the gallery picker: one square thumbnail (size x size) per photo, in list order,
 * so a cell's position is the photo's index. It keeps the list it is given, which GalleryActivity
 * refills in place before notifying.
 */
public class CustomImageSelectAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Image> arrayList;
    private int size;

    public CustomImageSelectAdapter(Context context, ArrayList<Image> arrayList, int size) {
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
        // A recycled view is always an ImageView, since getView never returns anything else.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Padding is fixed at 4 px, so in a cell of size 120 the photo fills 112 x 112.
            imageView.setPadding(4, 4, 4, 4);
        }
        // Set on every bind, not only at creation, so a recycled cell picks up a size changed
        // through setLayoutParams.
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        Glide.with(context).load(arrayList.get(position).path).apply(new RequestOptions().centerCrop()).into(imageView);
        return imageView;
    }

    public void setLayoutParams(int size) {
        this.size = size;
    }

    /**
     * Nulls the list and context that getCount and getView use; call it only when the adapter is
     * finished.
     */
    public void releaseResources() {
        arrayList = null;
        context = null;
    }
}
