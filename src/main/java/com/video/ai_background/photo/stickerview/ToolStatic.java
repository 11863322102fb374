/*
 * Static helpers that put a picture from a file path, or an already made bitmap, into a MotionView
 * as a new ImageEntity with a fresh Layer. Most of them go through the same steps: get a bitmap,
 * build the entity, insert it at the top or bottom or at the main entity's index, invalidate the
 * view, and then call notifyDataSetChanged on the RecyclerListAdapter. Some load the bitmap
 * asynchronously through Glide and others decode it with BitmapFactory. In every case the entity
 * is built inside a runnable posted to the MotionView, so the insertion happens on the view's
 * thread. addSticker and addStickerTop show a loading dialog while their load is pending.
 */
package com.video.ai_background.photo.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.ImageEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.stickerview.viewmodel.Layer;

public class ToolStatic {
    /**
     * Loads the picture at path through Glide and adds it with addEntityAndPosition. When isMain
     * is true, it also marks the new entity as the view's main entity.
     */
    public static void addSticker(final boolean isMain, final Context context, final String path, final MotionView motionView, final RecyclerListAdapter recyclerListAdapter, final boolean selectEntity, final int width, final int height) {
        RequestOptions requestOptions = new RequestOptions();
        // Together with the next line, this keeps Glide from using its memory cache or disk cache,
        // so each call decodes the file again from path.
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        // The loading dialog is shown before the request starts and is dismissed inside the posted
        // runnable once the entity is in place, or at once when the load fails.
        DialogLoading.getNewInstance(context, "Loading..", false).show();
        // This asks Glide to decode the picture at the requested width and height, and the same
        // values are then passed on to the ImageEntity.
        requestOptions.override(width, height);
        try {
            // submit() starts the load without a view target, so the only way the bitmap reaches
            // the view is through the listener's callbacks. An exception raised later, inside
            // those callbacks, is not caught by the surrounding try.
            Glide.with(context).asBitmap().load(path).apply(requestOptions).addListener(new RequestListener<Bitmap>() {
                public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    DialogLoading.dimissedDialog();
                    // Returning false leaves Glide to finish its normal failure handling after the
                    // dialog is closed.
                    return false;
                }

                public boolean onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // The entity work is posted to motionView, so it runs on the view's thread
                    // whatever thread delivered the bitmap.
                    motionView.post(new Runnable() {
                        public void run() {
                            ImageEntity imageEntity = new ImageEntity(new Layer(), bitmap, width, height, path, false);
                            motionView.addEntityAndPosition(imageEntity, selectEntity);
                            motionView.invalidate();
                            if (isMain) {
                                // setMainEnity is called only after the entity has been added, so
                                // the main entity is always one that is already in the view.
                                motionView.setMainEnity(imageEntity);
                            }
                            recyclerListAdapter.notifyDataSetChanged();
                            DialogLoading.dimissedDialog();
                        }
                    });
                    return false;
                }
            }).submit();
        } catch (Exception e) {
        	// Only exceptions thrown while the request is being set up land here. The message is
        	// read but not reported, and the caller gets no signal.
        	e.getMessage();
        }
    }

    /**
     * Decodes the file in full with BitmapFactory inside the posted runnable, scales it with
     * Util.resize, and adds it at the bottom. The entity is always created with true as its last
     * argument. The try sits inside run, so a failure while decoding or adding is caught on the
     * view's thread.
     */
    public static void addStickerBottom(Context context, final String path, final MotionView motionView, final boolean selectEntity, final int width, final int height) {
        motionView.post(new Runnable() {
            public void run() {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.skipMemoryCache(true);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                try {
                    Bitmap bitmap = Util.resize(BitmapFactory.decodeFile(path), width, height);
                    ImageEntity imageEntity = new ImageEntity(new Layer(), bitmap, width, height, path, true);
                    motionView.addEntityBottom(imageEntity, selectEntity);
                    motionView.invalidate();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    /**
     * Adds a decoded and resized picture either at the main entity's index or at the bottom.
     * Decoding happens on the view's thread, inside the posted runnable.
     */
    public static void addStickerBottomCrop(Context context, final String path, final MotionView motionView, final RecyclerListAdapter recyclerListAdapter, final boolean selectEntity, final int width, final int height, final boolean isStatic) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.centerCrop();
        requestOptions.override(width, height);
        try {
            motionView.post(new Runnable() {
                public void run() {
                    Layer layer = new Layer();
                    Bitmap bitmap = Util.resize(BitmapFactory.decodeFile(path), width, height);
                    ImageEntity imageEntity = new ImageEntity(layer, bitmap, width, height, path, isStatic);
                    int indexMainEntity = motionView.getIndexMainEntity();
                    // getIndexMainEntity returns -1 when there is no main entity. In that case the
                    // picture goes to the bottom; otherwise it is inserted at the main entity's
                    // current index.
                    if (indexMainEntity == -1) {
                        motionView.addEntityBottom(imageEntity, selectEntity);
                    } else {
                        motionView.addEntityIndex(imageEntity, indexMainEntity, selectEntity);
                    }
                    motionView.invalidate();
                    recyclerListAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        	e.getMessage();
        }
    }

    /**
     * Unlike addSticker, this sets no size override and turns off only the memory cache. Glide
     * picks the decode size itself, and width and height are used only for the entity.
     */
    public static void addStickerTop(Context context, final String path, final MotionView motionView, final RecyclerListAdapter recyclerListAdapter, final boolean selectEntity, final int width, final int height, final boolean isStatic) {
        DialogLoading.getNewInstance(context, "Loading..", false).show();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        try {
            Glide.with(context).asBitmap().load(path).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    DialogLoading.dimissedDialog();
                    return false;
                }

                public boolean onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    motionView.post(new Runnable() {
                        public void run() {
                            ImageEntity imageEntity = new ImageEntity(new Layer(), bitmap, width, height, path, isStatic);
                            motionView.addEntityTop(imageEntity, selectEntity);
                            motionView.invalidate();
                            // The dialog is closed before the adapter refreshes, on the same
                            // posted runnable.
                            DialogLoading.dimissedDialog();
                            recyclerListAdapter.notifyDataSetChanged();
                        }
                    });
                    return false;
                }
            }).submit();
        } catch (Exception e) {
        	e.getMessage();
        }
    }

    /**
     * Uses the bitmap it is given as it is, with no decoding. Path is only stored on the entity.
     */
    public static void addStickerTopBitmap(Context context, final String path, final Bitmap bitmap, final MotionView motionView, final RecyclerListAdapter recyclerListAdapter, final boolean selectEntity, final int width, final int height, final boolean isStatic) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.centerCrop();
        try {
            motionView.post(new Runnable() {
                public void run() {
                    ImageEntity imageEntity = new ImageEntity(new Layer(), bitmap, width, height, path, isStatic);
                    motionView.addEntityTop(imageEntity, selectEntity);
                    motionView.invalidate();
                    recyclerListAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Loads through Glide with centerCrop at width by height and adds the result on top. It shows
     * no dialog, so a failed load adds nothing and gives no visible sign.
     */
    public static void addStickerTopCrop(Context context, final String path, final MotionView motionView, final RecyclerListAdapter recyclerListAdapter, final boolean selectEntity, final int width, final int height, final boolean isStatic) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.centerCrop();
        requestOptions.override(width, height);
        try {
            Glide.with(context).asBitmap().load(path).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // A failure is left entirely to Glide's default handling.
                    return false;
                }

                public boolean onResourceReady(final Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    motionView.post(new Runnable() {
                        public void run() {
                            ImageEntity imageEntity = new ImageEntity(new Layer(), bitmap, width, height, path, isStatic);
                            motionView.addEntityTop(imageEntity, selectEntity);
                            motionView.invalidate();
                            recyclerListAdapter.notifyDataSetChanged();
                        }
                    });
                    return false;
                }
            }).submit();
        } catch (Exception e) {
          e.getMessage();
        }
    }

    /**
     * Copies the region given by rect into a new bitmap of the same config. For example, rect (10,
     * 20, 110, 70) gives a 100 by 50 bitmap. The source is drawn at (-10, -20), so source pixel
     * (10, 20) lands at (0, 0).
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect rect) {
        // A rect with zero or negative width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap cropped = Bitmap.createBitmap(rect.right - rect.left, rect.bottom - rect.top, bitmap.getConfig());
        new Canvas(cropped).drawBitmap(bitmap, -rect.left, -rect.top, null);
        return cropped;
    }

    /**
     * Behaves like addStickerBottomCrop, placing the entity under the same main-index rule, but
     * adds nothing when the file cannot be decoded.
     */
    public static void addStickerBottom(Context context, final String path, final MotionView motionView, final RecyclerListAdapter recyclerListAdapter, final boolean selectEntity, final int width, final int height, final boolean isStatic) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.centerCrop();
        try {
            motionView.post(new Runnable() {
                public void run() {
                    Layer layer = new Layer();
                    // A picture that can't be decoded adds nothing.
                    Bitmap decoded = BitmapFactory.decodeFile(path);
                    if (decoded == null) {
                        return;
                    }
                    Bitmap bitmap = Util.resize(decoded, width, height);
                    ImageEntity imageEntity = new ImageEntity(layer, bitmap, width, height, path, isStatic);
                    // The index is read at run time on the view's thread, so it reflects entities
                    // added by runnables posted earlier.
                    int indexMainEntity = motionView.getIndexMainEntity();
                    if (indexMainEntity == -1) {
                        motionView.addEntityBottom(imageEntity, selectEntity);
                    } else {
                        motionView.addEntityIndex(imageEntity, indexMainEntity, selectEntity);
                    }
                    motionView.invalidate();
                    // The adapter is refreshed only when an entity was actually added; the early
                    // return on a failed decode skips this step.
                    recyclerListAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
          e.getMessage();
        }
    }

    public static void addNewSticker(Context context, final String path, final String link, final FrameLayout frameLayout) {
    }
}
