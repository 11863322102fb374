/*
 * Callbacks a list adapter receives when a row is dragged to a new place or swiped away.
 */
package com.video.ai_background.photo.stickerview.drag;

public interface ItemTouchHelperAdapter {
   void onItemDismiss(int position);

   boolean onItemMove(int fromPosition, int toPosition);
}
