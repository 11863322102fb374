/*
 * Hooks that let a row show and then remove its highlight while a gesture holds it.
 */
package com.video.ai_background.photo.stickerview.drag;

public interface ItemTouchHelperViewHolder {
   void onItemClear();

   void onItemSelected();
}
