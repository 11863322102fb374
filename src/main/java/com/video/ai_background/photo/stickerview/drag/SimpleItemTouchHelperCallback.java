/*
 * Drives drag and swipe gestures for a list and forwards both to an ItemTouchHelperAdapter. In a
 * linear list, vertical drags reorder rows and horizontal swipes dismiss them. Selection
 * highlights the row, and a swipe fades it as it slides. When the gesture ends, clearView restores
 * the row's opacity and background.
 */
package com.video.ai_background.photo.stickerview.drag;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
   public static final float ALPHA_FULL = 1.0F;
   private final ItemTouchHelperAdapter mAdapter;

   public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
      this.mAdapter = adapter;
   }

   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      super.clearView(recyclerView, viewHolder);
      // Undoes the fade a swipe left, because the view may be reused for another row.
      viewHolder.itemView.setAlpha(1.0F);
      if (viewHolder instanceof ItemTouchHelperViewHolder) {
         ((ItemTouchHelperViewHolder)viewHolder).onItemClear();
      }

   }

   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      // The flags follow ItemTouchHelper's bits. In a grid, 15 allows dragging up, down, left and
      // right with no swipe. Otherwise, 3 allows dragging up and down, and 48 allows swiping
      // toward start and end.
      return recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.Callback.makeMovementFlags(15, 0) : ItemTouchHelper.Callback.makeMovementFlags(3, 48);
   }

   public boolean isItemViewSwipeEnabled() {
      return true;
   }

   /**
    * A long press also starts a drag, in addition to the handle's immediate start in
    * RecyclerListAdapter.
    */
   public boolean isLongPressDragEnabled() {
      return true;
   }

   public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
      // Every state other than a swipe uses the default drawing.
      if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
         super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      } else {
         // Alpha falls linearly with distance: on a 400-pixel row, a dX of 100 or -100 gives 0.75,
         // and a full-width swipe gives 0.
         float alpha = 1.0F - Math.abs(dX) / (float)viewHolder.itemView.getWidth();
         viewHolder.itemView.setAlpha(alpha);
         viewHolder.itemView.setTranslationX(dX);
      }

   }

   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
      // Rows of different view types are never swapped.
      if (source.getItemViewType() != target.getItemViewType()) {
         return false;
      } else {
         // Returning true makes ItemTouchHelper treat the move as done and keep dragging from the
         // target's place.
         this.mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
         return true;
      }
   }

   public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // The highlight is shown only when a drag or swipe begins.
      if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
         ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder)viewHolder;
         itemViewHolder.onItemSelected();
      }

      super.onSelectedChanged(viewHolder, actionState);
   }

   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // The position is read when the swipe ends and passed on unchanged; the adapter maps it to
      // the list.
      this.mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
   }
}
