package com.video.ai_background.photo.stickerview.drag;

/**
 * Drag and swipe callbacks, given adapter positions of the rows.
 */
public interface ItemTouchHelperAdapter {
   void onItemDismiss(int i);

   boolean onItemMove(int i, int i2);
}
