package com.video.ai_background.photo.stickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.video.ai_background.photo.ADMOB;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.Util;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.MotionEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionView;
import com.video.ai_background.photo.stickerview.stickerview.TextEntity;
import com.video.ai_background.photo.threadLoadData.DownloadAllData2;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

public class DesignActivityNew extends Activity {

    public static int heightScreen;
    public static int witdhScreen;
    public static CardView LAYOUT_LIST_LAYERS;
    public RecyclerListAdapter adapterLAYERS;
    MotionView motionView;
    LinearLayout layoutButtonList;
    FrameLayout bottomContainer;
    ImageView previewImage, imageOverlay;
    DownloadAllData2 downloadAllData;
    static CardView captureCard, bottomCard;
    CardView bottomCard2;
    String currentPath;
    Dialog tutorialDialog;
    static int overrideWidth = 0, overrideHeight = 0;
    boolean dirty = false;

    GPUImage gpuImage;
    final int fixedValue;

    /**
     * Posted to motionView's queue, so the redraw and the layer-list refresh run on the UI thread
     * after any pending layout.
     */
    public void updateLayersEntity() {
        motionView.post(new Runnable() {
            public void run() {
                motionView.invalidate();
                adapterLAYERS.notifyDataSetChanged();
            }
        });

    }

    /**
     * Selecting from outside, such as from the layer list, also hides the layer list and the
     * bottom card so the canvas is in view.
     */
    public void selectEnity(MotionEntity fromEntity) {
        runOnUiThread(new Runnable() {
            public void run() {
                motionView.selectEntity(fromEntity, true, true);
                motionView.invalidate();
                LAYOUT_LIST_LAYERS.setVisibility(View.INVISIBLE);
                bottomCard.setVisibility(View.INVISIBLE);
            }
        });

    }

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Static accessors that let helper classes reach members of a given activity instance.
     */
    static ItemTouchHelper getItemTouchHelper(DesignActivityNew activity) {
        return activity.mItemTouchHelper;
    }

    static TextEntity getCurrentTextEntity(DesignActivityNew activity) {
        return activity.currentTextEntity();
    }

    public List<MotionEntity> getListEntriy() {
        return motionView.getEntities();
    }

    /**
     * The adapter is refreshed on the UI thread, since callers may be on background threads.
     */
    public void loadLayers() {
        runOnUiThread(new Runnable() {
            public void run() {
                adapterLAYERS.notifyDataSetChanged();
            }
        });

    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Each cell splits its spacing across its left and right offsets so that every
                // cell gets the same total width and every gap between columns equals spacing.
                // With spanCount 3 and spacing 30: column 0 gets 30 and 10, column 1 gets 20 and
                // 20, column 2 gets 10 and 30. Integer division truncates.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset. Every row gets a bottom offset, so each
                // row gap is spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get nothing. With spanCount 3 and spacing 30:
                // column 0 gets 0 and 20, column 1 gets 10 and 10, column 2 gets 20 and 0. Inner
                // gaps are still 30.
                outRect.left = column * spacing / spanCount; //  column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first is pushed down by spacing, so there is no gap above
                // the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; //  item top
                }
            }
        }
    }

    /**
     * Back does not finish the activity directly; it opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        exit_Dialog();
    }


    public void tutorial_Dialog_Canvas() {

        try {
            // Any earlier tutorial dialog is dismissed and dropped first, so only one is on
            // screen. Its own dismiss listener still runs.
            if (tutorialDialog != null) {
                if (tutorialDialog.isShowing()) {
                    tutorialDialog.dismiss();
                }

                tutorialDialog = null;
            }

            tutorialDialog = new Dialog(this);
            tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            tutorialDialog.setContentView(com.video.ai_background.photo.R.layout.layout_rate);
            tutorialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tutorialDialog.show();
            // Being cancelable, the dialog can also be closed by back or an outside tap. Those
            // paths reach the same dismiss listener as the buttons.
            tutorialDialog.setCancelable(true);

            FrameLayout layoutRoot = ((FrameLayout) tutorialDialog.findViewById(com.video.ai_background.photo.R.id.layoutRoot));

            FrameLayout linearDailog = Util.createFrameCenter(this, 0, 0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutRoot.addView(linearDailog);

            // The card is 85% of the screen width, with a 9:16 portrait shape. A width of 1080
            // gives 918 x 1632. This relies on witdhScreen and heightScreen being set beforehand;
            // left at 0, every size here becomes 0.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (witdhScreen * 0.85), (int) (witdhScreen * 0.85 * 16 / 9));
            params.gravity = Gravity.CENTER;
            layoutRoot.setLayoutParams(params);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#ffffff"));
            linearDailog.setBackground(gradientDrawable);
            linearDailog.setAlpha(1);

            TextView textViewTitle = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.01), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Typeface mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/raleway.ttf");
            Util.setTextAppearance(textViewTitle, DesignActivityNew.this, android.R.style.TextAppearance_Medium);
            textViewTitle.setText("Layers");
            textViewTitle.setTextColor(Color.parseColor("#ff4b72"));
            textViewTitle.setTypeface(mediumTypeface, Typeface.BOLD);
            textViewTitle.setLetterSpacing((float) 0.1);
            layoutRoot.addView(textViewTitle);


            FrameLayout lineTitle = Util.createFrameTop(this, 0, (int) (heightScreen * 0.065), (int) (witdhScreen * 0.75), (int) (heightScreen * 0.0015));
            lineTitle.setBackgroundColor(Color.parseColor("#afafc0"));
            layoutRoot.addView(lineTitle);

            TextView textViewContent = Util.createTextViewTopCener(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.08), (int) (witdhScreen * 0.69), LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewContent.setText("Adjust layers by dragging and tapping");
            Util.setTextAppearance(textViewContent, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            textViewContent.setGravity(Gravity.CENTER);
            textViewContent.setTypeface(mediumTypeface, Typeface.BOLD);
            textViewContent.setLetterSpacing((float) 0.09);
            textViewContent.setTextColor(Color.parseColor("#9ba8bb"));
            layoutRoot.addView(textViewContent);


            VideoView videoview = new VideoView(DesignActivityNew.this);
            // The video height is 0.6 * 0.8 of the screen width, scaled by 16/9. A width of 1080
            // gives 921.6, truncated to 921.
            FrameLayout.LayoutParams LPvideo = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (witdhScreen * 0.6 * 0.8 * 16 / 9));
            LPvideo.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            LPvideo.topMargin = (int) (heightScreen * 0.16);
            videoview.setLayoutParams(LPvideo);
            layoutRoot.addView(videoview);
            videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131689473"));
            videoview.start();
            // Looping is set here because the MediaPlayer is only available once the video is
            // prepared.
            videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                }
            });


            FrameLayout buttonClose = Util.createFrameBottomCenter(this, -(int) (witdhScreen * 0.0), (int) (witdhScreen * 0.025), (int) (witdhScreen * 0.18), (int) (witdhScreen * 0.08));
            layoutRoot.addView(buttonClose);
            GradientDrawable gradientDrawableButton = new GradientDrawable();
            gradientDrawableButton.setCornerRadius((int) (witdhScreen * 0.01));
            gradientDrawableButton.setColor(Color.parseColor("#246df2"));
            buttonClose.setBackground(gradientDrawableButton);


            TextView textCloseButton = Util.createTextViewCenter(getApplicationContext(), (int) (witdhScreen * 0.0), (int) (heightScreen * 0.0), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textCloseButton.setText("Close");
            Util.setTextAppearance(textCloseButton, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            textCloseButton.setGravity(Gravity.CENTER);
            textCloseButton.setTypeface(textCloseButton.getTypeface(), Typeface.BOLD);
            textCloseButton.setLetterSpacing((float) 0.09);
            textCloseButton.setTextColor(Color.parseColor("#ffffff"));
            buttonClose.addView(textCloseButton);

            textCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tutorialDialog.dismiss();
                }
            });

            TextView textNonShow = Util.createTextViewCenterBottom(DesignActivityNew.this, 0, (int) (witdhScreen * 0.17), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textNonShow.setText("OK, Not show again");
            Util.setTextAppearance(textNonShow, DesignActivityNew.this, android.R.style.TextAppearance_Small);
            textNonShow.setGravity(Gravity.CENTER);
            textNonShow.setTypeface(textNonShow.getTypeface(), Typeface.BOLD);
            textNonShow.setLetterSpacing((float) 0.09);
            textNonShow.setTextColor(Color.parseColor("#757575"));
            layoutRoot.addView(textNonShow);
            textNonShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "first" flag lives in the preferences file named after the package.
                    // Setting it to false is the only change this dialog makes to preferences.
                    SharedPreferences sharedPref = getSharedPreferences(
                            getPackageName(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("first", false);
                    editor.apply();
                    tutorialDialog.dismiss();
                }
            });


            // Every way of closing the dialog stops playback and then moves on to showTutorial2.
            // Errors are swallowed, so a failure there leaves the dialog closed with nothing
            // chained.
            tutorialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    try {
                        videoview.stopPlayback();
                        showTutorial2();
                    } catch (Exception e) {

                    }


                }
            });


        } catch (Exception exception) {

        }
    }

    /**
     * Runs a GPUImage filter on a bitmap off the UI thread, then adds the result as a sticker on
     * motionView.
     */
    public class ApplyFiltter extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap;
        Activity activity;
        String imagePath;

        public ApplyFiltter(Activity Activity, Bitmap Bitmap, int filterType, String imagePath) {
            // gpuImage belongs to the enclosing activity, not to this task. Building another task
            // replaces the filter that doInBackground will use.
            gpuImage = new GPUImage(Activity);
            // 1 is grayscale, 2 is a Gaussian blur of 1.5, and 3 is grayscale followed by the same
            // blur. Any other value sets no filter on the new GPUImage.
            if (filterType == 1) {
                gpuImage.setFilter(new GPUImageGrayscaleFilter());
            }
            if (filterType == 2)
                gpuImage.setFilter(new GPUImageGaussianBlurFilter(1.5f));
            if (filterType == 3) {
                GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
                filterGroup.addFilter(new GPUImageGrayscaleFilter());
                filterGroup.addFilter(new GPUImageGaussianBlurFilter(1.5f));
                gpuImage.setFilter(filterGroup);
            }
            this.bitmap = Bitmap;
            this.activity = Activity;
            this.imagePath = imagePath;

        }


        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            // The preview and overlay are cleared before the filtered bitmap is added as a layer.
            previewImage.setImageBitmap(null);
            previewImage.setBackground(null);
            imageOverlay.setImageBitmap(null);
            ToolStatic.addStickerTopBitmap(activity, imagePath, bitmap, motionView, adapterLAYERS, false, overrideWidth, overrideHeight,false);
            // onPreExecute shows nothing, so the loading dialog dismissed here has to be shown by
            // whoever starts the task.
            DialogLoading.dimissedDialog();

        }

        @Override
        protected Void doInBackground(Void... arrayLists) {
            // The field is replaced with the filtered copy, which onPostExecute then hands to the
            // sticker.
            bitmap = gpuImage.getBitmapWithFilterApplied((bitmap));
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Renders captureCard to a PNG off the UI thread, then opens SaveActivityLogo with the file
     * path, after an interstitial if one is loaded.
     */
    public class SavePNG extends AsyncTask<Void, Void, Void> {
        View sourceView;
        String savedPath;

        public SavePNG(View file) {
            sourceView  =file;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewIntast(DesignActivityNew.this, "Exporting..", false).show();
        }

        @Override
        protected Void doInBackground(Void... arrayLists) {
            // The capture always comes from the static captureCard, whatever view was passed in.
            Bitmap bitmap = Util.getBitmapFromViewPNG(captureCard);
            AppUtil.createAllFolderIfNotExit();
            savedPath = Util.savePhotoBitmapFullPahtPNG(bitmap, AppUtil.getPath_Out_Video_final(), "LOGO_PNG" + Util.createNameTime() + ".png");
            // A failure to register the file with the gallery does not affect savedPath, so the
            // export still counts as saved.
            try {
                addVideoGallery(new File(savedPath), "gaming.png", "image/png");
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            DialogLoading.dimissedDialog();
            // savedPath is null only when saving failed. In that case the user gets a toast and no
            // screen is opened.
            if (savedPath != null) {
                // When an ad is loaded, SaveActivityLogo opens only from
                // onAdDismissedFullScreenContent, not right away.
                if (ADMOB.mInterstitialAd != null) {
                    ADMOB.mInterstitialAd.show(DesignActivityNew.this);
                    ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                            intent.putExtra("link_logo", savedPath);
                            startActivityForResult(intent, 102011);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("TAG", "The ad failed to show.");
                        }

                        // ADMOB.mInterstitialAd is static and shared, so later exports take the
                        // no-ad branch until another ad is loaded.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Make sure to set your reference to null so you don't
                            // show it a second time.

                            ADMOB.mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                    intent.putExtra("link_logo", savedPath);
                    startActivityForResult(intent, 102011);
                }
            } else {
                Toast.makeText(DesignActivityNew.this, "Can't save logo! Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as SavePNG, but the capture and file are written through the JPG helpers.
     */
    public class SaveJPG extends AsyncTask<Void, Void, Void> {
        View sourceView;
        String savedPath;

        public SaveJPG(View file) {
            sourceView = file;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogLoading.getNewIntast(DesignActivityNew.this, "Exporting..", false).show();
        }

        @Override
        protected Void doInBackground(Void... arrayLists) {
            Bitmap bitmap = Util.getBitmapFromViewJPG(captureCard);
            AppUtil.createAllFolderIfNotExit();
            savedPath = Util.savePhotoBitmapFullPahtJPG(bitmap, AppUtil.getPath_Out_Video_final(), "LOGO_PNG" + Util.createNameTime() + ".png");
            // As with the PNG export, gallery registration errors are ignored and savedPath stays
            // as returned.
            try {
                addVideoGallery(new File(savedPath), "gaming.jpg", "image/jpg");
            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            DialogLoading.dimissedDialog();
            // A null path means the JPG save failed, and only the toast is shown.
            if (savedPath != null) {
                // With an ad present, the save screen waits for the ad to be dismissed.
                if (ADMOB.mInterstitialAd != null) {
                    ADMOB.mInterstitialAd.show(DesignActivityNew.this);
                    ADMOB.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                            intent.putExtra("link_logo", savedPath);
                            startActivityForResult(intent, 102011);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("TAG", "The ad failed to show.");
                        }

                        // Clearing the shared static sends the next export straight to the save
                        // screen.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Make sure to set your reference to null so you don't
                            // show it a second time.

                            ADMOB.mInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    Intent intent = new Intent(DesignActivityNew.this, SaveActivityLogo.class);
                    intent.putExtra("link_logo", savedPath);
                    startActivityForResult(intent, 102011);
                }
            } else {
                Toast.makeText(DesignActivityNew.this, "Can't save logo! Please try again!", Toast.LENGTH_LONG).show();
            }
        }
    }

}
