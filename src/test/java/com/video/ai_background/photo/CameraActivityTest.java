package com.video.ai_background.photo;

import static com.video.ai_background.photo.Screens.tapText;
import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.video.ai_background.bitmp4.RecyleViewAdapterNewCamera;
import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.model.InforData;
import com.video.ai_background.photo.stickerview.MANAGER_DATA;
import com.video.ai_background.photo.stickerview.StockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    CameraActivity activity;

    /** From MainActivity's "Camera background" entry, until the server's types are tabs. */
    @Before
    public void open() {
        TestServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapText(main.findViewById(R.id.layoutRoot), "Camera background");
        Intent started = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        waitFor(() -> CameraActivity.typeButtonLabels.size() == 5);
    }

    View root() {
        return activity.findViewById(R.id.layoutRoot);
    }

    /** The index-th tile of a strip (a scroll view around a row). */
    static View tile(ViewGroup strip, int index) {
        return ((ViewGroup) strip.getChildAt(0)).getChildAt(index);
    }

    Intent answerOf(Class<?> picker, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    void waitForPreviewPhoto(String path) {
        waitFor(() -> activity.backgroundImage.getDrawable() != null);
        assertEquals(path, MANAGER_DATA_VIDEO.link_background_video);
        assertEquals(0, MANAGER_DATA_VIDEO.GRADIENT.getColor1());
    }

    @Test
    public void eachTabShowsItsChoices() {
        tapText(root(), "Gradient");
        assertEquals(View.VISIBLE, activity.gradientContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.colorContainer.getVisibility());
        assertEquals(100, ((ViewGroup) activity.gradientContainer.getChildAt(0)).getChildCount());

        tapText(root(), "Color");
        assertEquals(View.VISIBLE, activity.colorContainer.getVisibility());
        // gallery, colour picker, transparent and the 34 colours
        assertEquals(37, ((ViewGroup) activity.colorContainer.getChildAt(0)).getChildCount());

        tapText(root(), "BG");
        assertEquals(View.VISIBLE, activity.backgroundGrid.getVisibility());
        assertEquals(View.INVISIBLE, activity.colorContainer.getVisibility());
        assertEquals(2, CameraActivity.BackgroundSeverArray.size());
        assertEquals("sky_blue", CameraActivity.BackgroundSeverArray.get(0).link);
        waitFor(() -> activity.backgroundGrid.findViewHolderForAdapterPosition(1) != null);

        tapText(root(), "Pick Gallery");
        assertEquals(1, answerOf(GalleryActivity.class, 74034).getIntExtra("limit_number", 0));
        tapText(root(), "Stock");
        answerOf(StockActivity.class, 112322);
    }

    @Test
    public void colourGradientPickedColourAndTransparentShowOnThePreview() {
        tile(activity.colorContainer, 3).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.backgroundImage.getBackground()).getColor());
        assertEquals("", MANAGER_DATA_VIDEO.link_background_video);
        assertEquals(Color.WHITE, MANAGER_DATA_VIDEO.GRADIENT.getColor2());

        tile(activity.gradientContainer, 2).performClick();
        assertTrue(activity.backgroundImage.getBackground() instanceof GradientDrawable);
        assertSame(activity.listGradient.get(2), MANAGER_DATA_VIDEO.GRADIENT);

        tile(activity.colorContainer, 1).performClick();
        ArrayList<View> swatches = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(swatches, "#2196F3", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        assertEquals(Color.parseColor("#2196F3"), ((ColorDrawable) activity.backgroundImage.getBackground()).getColor());
        assertEquals(Color.parseColor("#2196F3"), MANAGER_DATA_VIDEO.GRADIENT.getColor1());

        tile(activity.colorContainer, 2).performClick();
        assertEquals(0, MANAGER_DATA_VIDEO.GRADIENT.getColor1());
        assertEquals(0, MANAGER_DATA_VIDEO.GRADIENT.getColor2());
        assertEquals("", MANAGER_DATA_VIDEO.link_background_video);
        waitFor(() -> activity.backgroundImage.getDrawable() != null);
    }

    @Test
    public void galleryPhotoShowsOnThePreview() {
        tile(activity.colorContainer, 0).performClick();
        Intent asked = answerOf(GalleryActivity.class, 74034);
        String photo = new File("stubs/server-data/api/photos/beach-sand-sea.jpg").getAbsolutePath();
        MANAGER_DATA.list_photo_link.add(0, photo);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent());
        waitForPreviewPhoto(photo);
    }

    @Test
    public void stockPhotoShowsOnThePreview() {
        tapText(root(), "Stock");
        Intent asked = answerOf(StockActivity.class, 112322);
        String photo = new File("stubs/server-data/api/photos/winter-snow-tree.jpg").getAbsolutePath();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitForPreviewPhoto(photo);
    }

    @Test
    public void aCellRecycledBetweenAColourAndAPictureShowsOnlyItsOwn() {
        tapText(root(), "BG");
        // the server may list a plain colour among the pictures
        CameraActivity.BackgroundSeverArray.add(new InforData("9", "color", "#ff0000", "BG", "0", "0"));
        activity.backgroundAdapter.notifyDataSetChanged();
        waitFor(() -> activity.backgroundGrid.findViewHolderForAdapterPosition(0) != null);
        RecyleViewAdapterNewCamera.MyViewHolder holder = (RecyleViewAdapterNewCamera.MyViewHolder) activity.backgroundGrid.findViewHolderForAdapterPosition(0);
        ViewGroup card = (ViewGroup) ((ViewGroup) holder.itemView).getChildAt(0);
        ImageView thumbnail = (ImageView) ((ViewGroup) card.getChildAt(0)).getChildAt(0);
        waitFor(() -> thumbnail.getDrawable() != null);

        activity.backgroundAdapter.onBindViewHolder(holder, 2);
        assertEquals(Color.RED, ((ColorDrawable) card.getBackground()).getColor());
        assertNull(thumbnail.getDrawable());
        assertFalse(thumbnail.hasOnClickListeners());

        activity.backgroundAdapter.onBindViewHolder(holder, 1);
        assertEquals(Color.parseColor("#2f2f2f"), ((ColorDrawable) card.getBackground()).getColor());
        assertTrue(thumbnail.hasOnClickListeners());
    }

    @Test
    public void serverBackgroundIsDownloadedAndShown() {
        String pack = AppUtil.getPath_source_effect("sunset", "BG");
        Util.deleteDir(new File(pack));
        tapText(root(), "BG");
        waitFor(() -> activity.backgroundGrid.findViewHolderForAdapterPosition(1) != null);
        ViewGroup cell = (ViewGroup) activity.backgroundGrid.findViewHolderForAdapterPosition(1).itemView;
        // layout_item > card > content > thumbnail
        ((ViewGroup) ((ViewGroup) cell.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> activity.downloadDialog == null);
        waitForPreviewPhoto(pack + "/data/bottom.jpg");
    }
}
