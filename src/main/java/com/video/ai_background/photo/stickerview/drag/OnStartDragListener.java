/*
 * Lets a row ask its owner to start dragging that row at once.
 */
package com.video.ai_background.photo.stickerview.drag;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    public void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
