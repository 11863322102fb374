/*
 * Drives the photo editor end to end under Robolectric with native graphics. Each test writes a
 * small PNG into the app cache, opens MainActivity, taps "Photo editor", feeds back the gallery's
 * answer and builds DesignActivityNew from the intent MainActivity then starts. Panels are reached
 * by tapping the view whose text reads a label. Activities the editor starts for a result are
 * checked and answered through its shadow. Background work is awaited by polling with waitFor
 * until the entity list or a view changes. open() sets editor and photo, so every test calls it
 * first, and the ad tests clear ADMOB.mInterstitialAd in finally so their interstitial reaches no
 * later test.
 */
package com.video.ai_background.photo.stickerview;

import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.video.ai_background.photo.ADMOB;
import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.MainActivity;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.TestServer;
import com.video.ai_background.photo.cutout.MainActivityCutOut;
import com.video.ai_background.photo.gallery.GalleryActivity;
import com.video.ai_background.photo.stickerview.drag.RecyclerListAdapter;
import com.video.ai_background.photo.stickerview.stickerview.ImageEntity;
import com.video.ai_background.photo.stickerview.stickerview.MotionEntity;
import com.video.ai_background.photo.stickerview.stickerview.TextEntity;
import com.video.ai_background.photo.stickerview.stickerview.viewmodel.TextLayer;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The photo editor's jobs, each from MainActivity's "Photo editor" entry on a photo written here. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DesignActivityNewTest {

    /**
     * Null until open() builds the activity; every helper that reads it needs open() to have run.
     */
    DesignActivityNew editor;
    /**
     * Path of the photo open() wrote; tests compare an entity's linkSource with it to tell the
     * photo layer from the others.
     */
    String photo;

    /** A 300x400 photo: a red figure on white. */
    static String writePhoto(String name) throws Exception {
        // 300 by 400 gives a width/height of 0.75, the ratio the first test expects for
        // ORGINAL_RATIO and for the canvas.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // The red block spans x 100..200 and y 100..300, so the centre (150, 200) is red and a
        // corner such as (2, 2) is white; the pixel checks rely on this.
        new Canvas(bitmap).drawRect(100, 100, 200, 300, paint);
        // A repeated name overwrites the earlier file, so the tests use a separate name for each
        // photo they need.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the red and white come back exactly and can be compared with
            // Color.RED and Color.WHITE without a tolerance.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** MainActivity: "Photo editor" -> GalleryActivity picks the photo -> the editor opens with it. */
    DesignActivityNew open() throws Exception {
        photo = writePhoto("photo.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.layoutRoot), "Photo editor");
        // MainActivity must start GalleryActivity for a result; that started intent is consumed
        // here and answered below.
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // GalleryActivity itself never runs, so its pick is placed first in
        // MANAGER_DATA.list_photo_link, where the result handler reads it, before the empty OK
        // result is delivered.
        MANAGER_DATA.list_photo_link.add(0, photo);
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
        // Delivering the result makes MainActivity start the editor; that intent, with its extras,
        // is what the editor is built from.
        Intent start = shadowOf(main).getNextStartedActivity();
        editor = Robolectric.buildActivity(DesignActivityNew.class, start).setup().get();
        // The photo becomes a layer asynchronously, so the method returns only once exactly one
        // entity is present.
        waitFor(() -> entities().size() == 1);
        return editor;
    }

    /** Taps the nearest view with a click listener around the text that reads exactly label. */
    static void tap(View root, String label) {
        // find walks depth first with parents before children, so the first text that reads label
        // exactly wins, and a label shown twice resolves to the one higher in the tree.
        for (android.widget.TextView text : find(root, android.widget.TextView.class)) {
            if (text.getText().toString().equals(label)) {
                View view = text;
                while (!view.hasOnClickListeners()) view = (View) view.getParent();
                view.performClick();
                return;
            }
        }
        // No text matched; the label becomes the failure message.
        throw new AssertionError(label);
    }

    List<MotionEntity> entities() {
        // Backgrounds are inserted at index 0, under the photo, which is why the main entity's
        // index moves from 0 to 1 in the background tests.
        return editor.motionView.getEntities();
    }

    View dialog() {
        // The decor view of the newest dialog, so tap and find search all of that dialog's
        // content.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Answers the activity the editor started last, as that activity does. */
    ShadowActivity.IntentForResult answer(String activityClass, int requestCode, Intent result) {
        // getNextStartedActivityForResult takes the start off the queue, so each started activity
        // is answered once and a later call sees the next one.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(activityClass, started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // With a null result nothing is delivered; the caller gets the intent and can run the real
        // activity with it, as the sticker and crop tests do.
        if (result != null) {
            shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        }
        return started;
    }

    /**
     * Collects root itself when it matches, then every matching descendant in depth-first order.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static View child(View view, int... path) {
        // Each number picks a child of the view reached so far; for example child(panel, 2, 0) is
        // the first child of panel's third child.
        for (int i : path) view = ((ViewGroup) view).getChildAt(i);
        return view;
    }

    /** Tile i of the background panel's row (Color 0, Gradient 1, Image 2, then server types). */
    View tile(int row, int i) {
        // Rows are bound by the adapter after the panel opens, so the view holder for row is
        // awaited before it is read.
        RecyclerView list = editor.recyclerBackground;
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        // The first LinearLayout in the row holds its tiles in order, so i counts tiles from the
        // left.
        return find(list.findViewHolderForAdapterPosition(row).itemView, LinearLayout.class).get(0).getChildAt(i);
    }

    void touch(int action, float... xy) {
        // xy holds one x,y pair per pointer; with an odd length the last value is dropped by the
        // integer division.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids are 0, 1, ... in order, so pointer index and id match, which the
            // ACTION_POINTER_DOWN shift below relies on.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both the current uptime; every event, including moves, gets
        // its own down time.
        long now = SystemClock.uptimeMillis();
        // Sent straight to motionView, so only its touch handling is exercised; meta state,
        // buttons, device and flags are all 0, with precision 1.
        editor.motionView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void photoOpensAsTheMainLayerWithTheTutorial() throws Exception {
        open();
        ImageEntity main = (ImageEntity) entities().get(0);
        assertEquals(photo, main.linkSource);
        // With only the photo present, the main entity is at index 0.
        assertEquals(0, editor.motionView.getIndexMainEntity());
        assertEquals(photo, MANAGER_DATA.LINK_ORGINAL_IMAGE);
        assertEquals(0.75f, MANAGER_DATA.ORGINAL_RATIO, 0.001f);
        // the photo fills the 3:4 canvas
        assertEquals(0.75f, (float) DesignActivityNew.overrideWidth / DesignActivityNew.overrideHeight, 0.02f);
        // A bitmap the size of the canvas; drawing motionView into it captures what the editor
        // shows.
        Bitmap shot = Bitmap.createBitmap(DesignActivityNew.overrideWidth, DesignActivityNew.overrideHeight, Bitmap.Config.ARGB_8888);
        editor.motionView.draw(new Canvas(shot));
        // The photo and canvas share the 3:4 ratio, so the canvas centre lands on the photo's
        // centre (150, 200), inside the red block.
        assertEquals(Color.RED, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        assertEquals(Color.WHITE, shot.getPixel(2, 2));
        // The tutorial dialog opens with the editor; this button stores "first" as false in the
        // preferences named after the package.
        tap(dialog(), "OK, Not show again");
        assertFalse(editor.getSharedPreferences(editor.getPackageName(), 0).getBoolean("first", true));
    }

    @Test
    public void ratioRebuildsTheCanvasWithThePhoto() throws Exception {
        open();
        tap(editor.bottomContainer, "Ratio");
        // cardBottomOptions is a static field, so it is read through the class rather than the
        // instance.
        assertEquals(View.VISIBLE, DesignActivityNew.cardBottomOptions.getVisibility());
        tap(DesignActivityNew.cardBottomOptions, "16:9");
        // 16 / 9 is about 1.778; the tolerance allows the rounding of whole-pixel width and
        // height.
        assertEquals(16f / 9, (float) DesignActivityNew.overrideWidth / DesignActivityNew.overrideHeight, 0.02f);
        // The ratio change rebuilds the canvas, so the photo must come back as the single layer.
        waitFor(() -> entities().size() == 1);
        assertEquals(photo, ((ImageEntity) entities().get(0)).linkSource);
        assertEquals(DesignActivityNew.overrideWidth, editor.motionView.getLayoutParams().width);
    }

    @Test
    public void backgroundColourGradientAndTheOtherPickers() throws Exception {
        // Background rows after the third one, and the tiles' pictures, come from the stub server,
        // which must run before the panel opens.
        TestServer.start();
        open();
        tap(editor.bottomContainer, "Background");
        assertEquals(View.VISIBLE, editor.bottomCard2.getVisibility());
        // The fourth swatch of the Color row is expected to be #cccccc, set as a plain
        // ColorDrawable behind the canvas.
        tile(0, 3).performClick();
        assertEquals(Color.parseColor("#cccccc"), ((ColorDrawable) editor.previewImage.getBackground()).getColor());
        tile(1, 0).performClick();
        assertTrue(editor.previewImage.getBackground() instanceof GradientDrawable);
        // the panel's stock and background-list buttons, beside its title
        editor.bottomCard2.getChildAt(3).performClick();
        String stock = writePhoto("stock.png");
        // The stock picker answers with the chosen file in "data"; the editor loads it as a new
        // layer at index 0, beneath the photo.
        answer(StockActivity.class.getName(), 112322, new Intent().putExtra("data", stock));
        waitFor(() -> entities().size() == 2);
        assertEquals(stock, ((ImageEntity) entities().get(0)).linkSource);
        editor.bottomCard2.getChildAt(4).performClick();
        // The background list answers with a colour string in "color", which replaces the gradient
        // with a plain colour.
        answer(BacgroundActivity.class.getName(), 101211, new Intent().putExtra("color", "#123456"));
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) editor.previewImage.getBackground()).getColor());
    }

    @Test
    public void galleryOrginalAndGrayTilesOfTheImageRow() throws Exception {
        TestServer.start();
        open();
        tap(editor.bottomContainer, "Background");
        // the Gallery tile shows its own picture
        ImageView galleryArt = (ImageView) child(tile(2, 0), 0, 0);
        waitFor(() -> galleryArt.getDrawable() != null);
        tile(2, 0).performClick();
        String picked = writePhoto("picked.png");
        MANAGER_DATA.list_photo_link.add(0, picked);
        // The gallery's pick was put at the head of list_photo_link before its empty result is
        // delivered, as open() does.
        answer(GalleryActivity.class.getName(), 74034, new Intent());
        waitFor(() -> entities().size() == 2);
        assertEquals(picked, ((ImageEntity) entities().get(0)).linkSource);
        // The picked background was inserted at index 0, pushing the photo's index from 0 to 1.
        assertEquals(1, editor.motionView.getIndexMainEntity());
        // The "Orginal BG" tile adds a third layer.
        tile(2, 1).performClick();
        waitFor(() -> entities().size() == 3);
        tile(2, 2).performClick();
        // the gray picture replaces nothing: it is added as another layer, gray
        waitFor(() -> entities().size() == 4);
        // The gray layer is the fourth entity, so the tile appends it rather than replacing an
        // existing layer.
        Bitmap gray = ((ImageEntity) entities().get(3)).getBitmap();
        int c = gray.getPixel(gray.getWidth() / 2, gray.getHeight() / 2);
        assertEquals(Color.red(c), Color.green(c));
        // The centre of the red block would be red 255, green 0; a gray pixel has equal channels
        // below 255.
        assertNotEquals(Color.red(c), 255);
    }

    @Test
    public void serverBackgroundPackIsDownloadedAndApplied() throws Exception {
        TestServer.start();
        open();
        tap(editor.bottomContainer, "Background");
        // More than three types means at least one server type beyond the built-in Color, Gradient
        // and Image rows.
        waitFor(() -> DesignActivityNew.nameTypeBackgroundSeverArray.size() > 3);
        // Row 3, tile 0 is the first pack of the first server type; the pack is downloaded before
        // it is applied.
        tile(3, 0).performClick();
        waitFor(() -> entities().size() >= 2);
        ImageEntity background = (ImageEntity) entities().get(0);
        assertTrue(background.linkSource.endsWith("/data/bottom.jpg"));
        // The linkSource is a real file on disk, not a remote address.
        assertTrue(new File(background.linkSource).isFile());
        // The pack went in under the photo, so the main index moves to 1.
        assertEquals(1, editor.motionView.getIndexMainEntity());
    }

    @Test
    public void serverBackgroundPackIsAppliedWhenALoadedAdFailsToShow() throws Exception {
        TestServer.start();
        open();
        // Waiting on failed below proves show() ran and its failure callback was delivered; the
        // pack must still be applied after that.
        editor.adCounter = 1;
        AtomicBoolean failed = Picking.interstitialThatFailsToShow();
        try {
            tap(editor.bottomContainer, "Background");
            waitFor(() -> DesignActivityNew.nameTypeBackgroundSeverArray.size() > 3);
            tile(3, 0).performClick();
            waitFor(failed::get);
            waitFor(() -> entities().size() >= 2);
            assertTrue(((ImageEntity) entities().get(0)).linkSource.endsWith("/data/bottom.jpg"));
        } finally {
            ADMOB.mInterstitialAd = null;
        }
    }

    @Test
    public void stickerFromTheStickerPickerIsAddedSelectedAndShows() throws Exception {
        TestServer.start();
        open();
        tap(editor.bottomContainer, "Stickers");
        // The real StickerActivity is built from the intent the editor started, so its grid and
        // its result are exercised too.
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, answer(StickerActivity.class.getName(), 100011, null).intent).setup().get();
        // Types load asynchronously; cell 1 must hold "heart_pink" before it is tapped.
        waitFor(() -> StickerActivity.array_Data_Current_Type.size() > 1 && "heart_pink".equals(StickerActivity.array_Data_Current_Type.get(1).source_link));
        Picking.tapCell(picker.gridRecycler, 1);
        waitFor(picker::isFinishing);
        // The picker's result code and intent are delivered to the editor by hand, with the
        // picker's own intent as the request.
        shadowOf(editor).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> entities().size() == 2);
        ImageEntity sticker = (ImageEntity) editor.motionView.getSelectedEntity();
        // The sticker layer points at icon.png in the STICKER effect folder for "heart_pink".
        assertEquals(new File(AppUtil.getPath_source_effect("heart_pink", "STICKER"), "icon.png").getPath(), sticker.linkSource);
        assertEquals(View.VISIBLE, DesignActivityNew.LAYOUT_CONTRO_STICKER.getVisibility());
        // the sticker's pink shows on the canvas, over the photo
        Bitmap canvas = Bitmap.createBitmap(editor.motionView.getWidth(), editor.motionView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.motionView.draw(new Canvas(canvas));
        // The pixel under the sticker's centre in canvas coordinates.
        int shown = canvas.getPixel((int) sticker.absoluteCenterX(), (int) sticker.absoluteCenterY());
        int pink = Color.parseColor("#f06292");
        // Compares the blue, green and red bytes (shifts 0, 8, 16) within 2 each; alpha is not
        // compared.
        for (int shift = 0; shift < 24; shift += 8) assertEquals((pink >> shift) & 255, (shown >> shift) & 255, 2);
    }

    @Test
    public void addTextIgnoresAnEmptyText() throws Exception {
        open();
        tap(editor.bottomContainer, "Text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty text is refused: the dialog stays open and no layer is added.
        tap(dialog(), "Add");
        assertTrue(dialog.isShowing());
        assertEquals(1, entities().size());
    }

    @Test
    public void addTextAndChangeItInEachTextTab() throws Exception {
        open();
        tap(editor.bottomContainer, "Text");
        // The dialog's first EditText is the text to add.
        find(dialog(), EditText.class).get(0).setText("Hello");
        tap(dialog(), "Add");
        assertEquals(2, entities().size());
        TextEntity text = (TextEntity) editor.motionView.getSelectedEntity();
        TextLayer layer = text.getLayer();
        assertEquals("Hello", layer.getText());
        assertEquals(View.VISIBLE, DesignActivityNew.LAYOUT_MAIN_TEXT.getVisibility());
        View panel = DesignActivityNew.LAYOUT_MAIN_TEXT;
        // The width before the letter spacing changes, to show that spacing widens the entity.
        int width = text.getWidth();

        tap(panel, "CONTROL");
        // The control inside layoutControlPanel at child path 1, 1, 1; the assertion shows that it
        // rotates the text.
        child(editor.layoutControlPanel, 1, 1, 1).performClick();
        assertNotEquals(0f, layer.getRotate(), 0f);
        tap(panel, "SCALE");
        float scale = layer.getScale();
        // The scale board's button at path 1, 1 raises the scale by 0.01 for each click.
        child(editor.layoutSizeBoard, 1, 1).performClick();
        assertEquals(scale + 0.01f, layer.getScale(), 0.0001f);
        tap(panel, "SIZE & SPACE");
        // Spacing 500 is stored in spaceLetter and must make the rendered text wider.
        find(editor.layoutSizeSpacePanel, Slider.class).get(0).setValue(500);
        assertEquals(500f, layer.spaceLetter, 0f);
        assertTrue(text.getWidth() > width);
        tap(panel, "OPACITY");
        find(editor.layoutOpacityPanel, Slider.class).get(0).setValue(100);
        assertEquals(100, layer.alpha);
        tap(panel, "FONT");
        assertEquals(View.VISIBLE, editor.fontRecyclerView.getVisibility());
        // Picking font cell 1 sets a typeface on the layer.
        Picking.tapCell(editor.fontRecyclerView, 1);
        assertNotNull(layer.typeFACECurrent);
        tap(panel, "COLOR");
        // The seventh swatch of the colour row is expected to be #ffee90.
        swatches(editor.colorPanel).getChildAt(6).performClick();
        assertEquals(Color.parseColor("#ffee90"), layer.getFont().getColor());
        tap(panel, "STROKE");
        find(editor.layoutStrokePanel, Slider.class).get(0).setValue(20);
        assertEquals(20f, layer.strokeWithd, 0f);
        tap(panel, "SHADOW");
        // The sixth shadow swatch is expected to be black.
        swatches(editor.layoutShadowPanel).getChildAt(5).performClick();
        assertEquals(Color.BLACK, layer.color_shadow);
        ViewGroup shadow = editor.layoutShadowPanel;
        // the four offset icons (the panel's last children) show inside it, over none of its other controls
        for (int i = shadow.getChildCount() - 4; i < shadow.getChildCount(); i++) {
            Rect icon = bounds(shadow.getChildAt(i));
            assertTrue(new Rect(0, 0, shadow.getWidth(), shadow.getHeight()).contains(icon));
            for (int j = 0; j < shadow.getChildCount() - 4; j++) assertFalse(Rect.intersects(icon, bounds(shadow.getChildAt(j))));
        }
        // The second of the four offset icons moves the shadow to x 2.
        shadow.getChildAt(shadow.getChildCount() - 3).performClick();
        assertEquals(2f, layer.x_shadow, 0f);
        tap(panel, "3D");
        find(editor.layout3DPanel, Slider.class).get(0).setValue(20);
        assertEquals(20f, layer.rotateX3D, 0f);
        assertEquals(View.VISIBLE, editor.layout3DPanel.getVisibility());
    }

    /**
     * Bounds in the parent's coordinates, so siblings can be compared directly.
     */
    static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    static LinearLayout swatches(View panel) {
        // The colour row is the first LinearLayout with more than 30 children; fewer rows of that
        // size would fail here.
        for (LinearLayout row : find(panel, LinearLayout.class)) if (row.getChildCount() > 30) return row;
        throw new AssertionError("no swatches");
    }

    @Test
    public void touchSelectsDragsPinchesAndTheStickerPanelActs() throws Exception {
        open();
        // The photo fills the canvas, so the centre always hits it.
        float cx = editor.motionView.getWidth() / 2f, cy = editor.motionView.getHeight() / 2f;
        MotionEntity photoEntity = entities().get(0);
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        assertEquals(photoEntity, editor.motionView.getSelectedEntity());
        assertEquals(View.VISIBLE, DesignActivityNew.LAYOUT_CONTRO_STICKER.getVisibility());
        touch(MotionEvent.ACTION_MOVE, cx + 10, cy + 5);
        // A move of 10 in x moves the entity's centre by the same 10.
        assertEquals(cx + 10, photoEntity.absoluteCenterX(), 0.01f);
        float scale = photoEntity.getLayer().getScale();
        // The second pointer goes down 20 away from the first; moving it to 40 away doubles the
        // span, so the scale must double.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx + 10, cy + 5, cx + 30, cy + 5);
        touch(MotionEvent.ACTION_MOVE, cx + 10, cy + 5, cx + 50, cy + 5);
        // Only the first pointer is given on the up event, which ends the gesture.
        touch(MotionEvent.ACTION_UP, cx + 10, cy + 5);
        assertEquals(scale * 2, photoEntity.getLayer().getScale(), 0.0001f);

        View panel = DesignActivityNew.LAYOUT_CONTRO_STICKER;
        tap(panel, "FLIP");
        assertTrue(photoEntity.getLayer().isFlipped());
        tap(panel, "FLITER");
        tap(editor.layoutButtonList, "ScaleGray");
        // The filter runs off the touch path; once done the entity holds a new bitmap and keeps
        // the original one.
        waitFor(() -> ((ImageEntity) photoEntity).getBitmap() != ((ImageEntity) photoEntity).getBitmapOrginal());
        Bitmap gray = ((ImageEntity) photoEntity).getBitmap();
        int c = gray.getPixel(gray.getWidth() / 2, gray.getHeight() / 2);
        // Gray output has equal channels, so red equals blue at the centre.
        assertEquals(Color.red(c), Color.blue(c));

        tap(panel, "CUT OUT");
        // Cut out starts MainActivityCutOut for a result with the photo's path in "linkimage".
        assertEquals(photo, answer(MainActivityCutOut.class.getName(), 78130, null).intent.getStringExtra("linkimage"));

        tap(panel, "CROP");
        // The crop request uses UCrop.REQUEST_CROP and is answered by running the real
        // UCropActivity on its intent.
        ShadowActivity.IntentForResult crop = answer(UCropActivity.class.getName(), UCrop.REQUEST_CROP, null);
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        tap(cropper.getWindow().getDecorView(), "Crop");
        // UCropActivity's own result code and intent go back to the editor unchanged.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The crop replaces the photo layer with a new entity, so the list holds one entity that
        // is not the old one.
        waitFor(() -> entities().size() == 1 && entities().get(0) != photoEntity);
        Bitmap cropped = BitmapFactory.decodeFile(((ImageEntity) entities().get(0)).linkSource);
        // The cropped file has the canvas's aspect ratio.
        assertEquals((float) DesignActivityNew.overrideWidth / DesignActivityNew.overrideHeight, (float) cropped.getWidth() / cropped.getHeight(), 0.02f);
    }

    @Test
    public void brightnessSliderChangesOnlyTheStickerSelectedLast() throws Exception {
        open();
        tap(editor.bottomContainer, "Stickers");
        // The sticker picker is answered without running it, with a written PNG in "data", giving
        // a second layer.
        answer(StickerActivity.class.getName(), 100011, new Intent().putExtra("data", writePhoto("sticker.png")));
        waitFor(() -> entities().size() == 2);
        ImageEntity first = (ImageEntity) entities().get(0), second = (ImageEntity) entities().get(1);
        // Selects the first entity so the filter panel acts on it.
        editor.motionView.selectEntity(first, true, true);
        tap(DesignActivityNew.LAYOUT_CONTRO_STICKER, "FLITER");
        tap(editor.layoutButtonList, "Brightness");
        editor.adjustSlider.setValue(50);
        Bitmap brightened = first.getBitmap();
        // Brightness 50 gives the first entity a bitmap other than its original.
        assertNotEquals(first.getBitmapOrginal(), brightened);

        editor.motionView.selectEntity(second, true, true);
        tap(DesignActivityNew.LAYOUT_CONTRO_STICKER, "FLITER");
        tap(editor.layoutButtonList, "Brightness");
        editor.adjustSlider.setValue(-50);
        assertNotEquals(second.getBitmapOrginal(), second.getBitmap());
        // Changing the second entity's brightness leaves the first entity holding the same bitmap
        // object as before.
        assertEquals(brightened, first.getBitmap());
    }

    /** Runs step, which opens a loading dialog, and waits for that dialog to close. */
    static void loadingCloses(Runnable step) {
        // The dialog shown before the step; the step must show a new one, which is then awaited
        // until it closes.
        Dialog before = ShadowDialog.getLatestDialog();
        step.run();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(before, loading);
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void aPictureThatCantBeDecodedNeitherBlocksNorCrashes() throws Exception {
        TestServer.start();
        open();
        MotionEntity photoEntity = entities().get(0);
        // The file stays but now holds text bytes, so every later decode of the photo fails.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("not a picture".getBytes());
        }
        tap(editor.bottomContainer, "Background");
        // "Orginal BG" and "Gray Scale" of the Image row, both on the photo
        loadingCloses(() -> tile(2, 1).performClick());
        loadingCloses(() -> tile(2, 2).performClick());
        tile(2, 0).performClick();
        MANAGER_DATA.list_photo_link.add(0, photo);
        answer(GalleryActivity.class.getName(), 74034, new Intent());
        // Runs the main-looper work queued by the gallery pick before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        tap(editor.bottomContainer, "Stickers");
        // The sticker answer points at the same undecodable file, so it must also open and close
        // its loading dialog.
        loadingCloses(() -> answer(StickerActivity.class.getName(), 100011, new Intent().putExtra("data", photo)));
        editor.motionView.selectEntity(photoEntity, true, true);
        tap(DesignActivityNew.LAYOUT_CONTRO_STICKER, "AI CUT");
        // The AI cut must close its loading dialog and show the "Can't cut out this photo" toast.
        loadingCloses(() -> tap(dialog(), "Continue"));
        assertEquals("Can't cut out this photo", ShadowToast.getTextOfLatestToast());
        // None of the failed loads added a layer; only the photo remains.
        assertEquals(1, entities().size());
    }

    @Test
    public void stickerPanelReopensOnControlAndFiltersActOnlyOnASelection() throws Exception {
        open();
        float cx = editor.motionView.getWidth() / 2f, cy = editor.motionView.getHeight() / 2f;
        View panel = DesignActivityNew.LAYOUT_CONTRO_STICKER;
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        // A tap on the photo selects it and opens the sticker panel.
        touch(MotionEvent.ACTION_UP, cx, cy);
        tap(panel, "SCALE");
        // the swipe-down icon closes the panel; a touch on the photo opens it again
        child(panel, 0, 0).performClick();
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_UP, cx, cy);
        // Reopening shows layoutControlPanel2 and hides the scale panel chosen earlier, so the
        // panel returns to its control view.
        assertEquals(View.VISIBLE, editor.layoutControlPanel2.getVisibility());
        assertEquals(View.INVISIBLE, editor.layoutScalePanel.getVisibility());

        // the panel's delete icon removes the photo; the filter strip is still on screen
        tap(panel, "FLITER");
        // The panel's third child's first child is its delete icon; after it nothing is selected
        // but the panel stays visible.
        child(panel, 2, 0).performClick();
        assertNull(editor.motionView.getSelectedEntity());
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(editor.layoutButtonList, "ScaleGray");
        // Any work the filter posted runs here; the list must still be empty, so a filter with no
        // selection adds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entities().isEmpty());
    }

    @Test
    public void aiCutReplacesThePhotoWithItsCutOut() throws Exception {
        open();
        // The photo must be selected before AI CUT acts on it.
        editor.motionView.selectEntity(entities().get(0), true, true);
        tap(DesignActivityNew.LAYOUT_CONTRO_STICKER, "AI CUT");
        tap(dialog(), "Continue");
        // The cut replaces the photo with a single layer whose file is not the photo.
        waitFor(() -> entities().size() == 1 && !photo.equals(((ImageEntity) entities().get(0)).linkSource));
        Bitmap cut = BitmapFactory.decodeFile(((ImageEntity) entities().get(0)).linkSource);
        // The white corner becomes fully transparent while the red centre (150, 200) keeps its
        // colour.
        assertEquals(0, Color.alpha(cut.getPixel(2, 2)));
        assertEquals(Color.RED, cut.getPixel(150, 200));
    }

    @Test
    public void layersListSelectsReordersAndDeletes() throws Exception {
        open();
        tap(editor.bottomContainer, "Text");
        // Adds the text "Top", which becomes entity 1, above the photo.
        find(dialog(), EditText.class).get(0).setText("Top");
        tap(dialog(), "Add");
        MotionEntity text = entities().get(1);
        // Clears the selection so that selecting through the list can be seen.
        editor.motionView.unselectEntity();
        tap(editor.bottomContainer, "Layers");
        assertEquals(View.VISIBLE, DesignActivityNew.LAYOUT_LIST_LAYERS.getVisibility());
        RecyclerView rows = find(DesignActivityNew.LAYOUT_LIST_LAYERS, RecyclerView.class).get(0);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // row 0 is the front entity
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item).performClick();
        waitFor(() -> editor.motionView.getSelectedEntity() == entities().get(0));
        // Moving row 0 to row 1 puts the text behind the photo, at entity index 0.
        editor.adapterLAYERS.onItemMove(0, 1);
        assertEquals(text, entities().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The list is rebinding after the move; its holders are read only once no adapter updates
        // are pending.
        waitFor(() -> !rows.hasPendingAdapterUpdates());
        ((RecyclerListAdapter.ItemViewHolder) rows.findViewHolderForAdapterPosition(1)).icon_delete.performClick();
        waitFor(() -> entities().size() == 1);
        assertEquals(ImageEntity.class, entities().get(0).getClass());
    }

    @Test
    public void savesPngAndJpgThenOpensTheSavedScreen() throws Exception {
        open();
        saveEachKind(false);
    }

    @Test
    public void savedScreenStillOpensWhenALoadedAdFailsToShow() throws Exception {
        open();
        try {
            saveEachKind(true);
        } finally {
            ADMOB.mInterstitialAd = null;
        }
    }

    /** Saves a PNG then a JPG, each with a loaded interstitial that fails to show when adFails. */
    void saveEachKind(boolean adFails) throws Exception {
        // Each kind holds the dialog label, the expected file extension and a marker expected in
        // the file's first bytes.
        String[][] kinds = {{"LOGO WITH TRANPARENT/.PNG", ".png", "PNG"}, {"LOGO WITH BACKGROUND/.JPG", ".jpg", "JFIF"}};
        for (String[] kind : kinds) {
            if (adFails) Picking.interstitialThatFailsToShow();
            tap(editor.findViewById(R.id.main_content), "Save");
            tap(dialog(), kind[0]);
            // Saving happens in the background; the loop waits until the editor has queued
            // SaveActivityLogo.
            waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("SaveActivityLogo"));
            // SaveActivityLogo is started with request code 102011 and the saved path in
            // "link_logo".
            String saved = answer(SaveActivityLogo.class.getName(), 102011, null).intent.getStringExtra("link_logo");
            // The file must be written directly inside the output folder.
            assertEquals(new File(AppUtil.getPath_Out_Video_final()), new File(saved).getParentFile());
            assertTrue(saved.endsWith(kind[1]));
            byte[] head = new byte[12];
            try (FileInputStream in = new FileInputStream(saved)) {
                // Twelve bytes cover the PNG signature, where "PNG" is at bytes 1 to 3, and the
                // JFIF marker at bytes 6 to 9.
                in.read(head);
            }
            // A JPEG without a JFIF segment still passes when it begins with the start-of-image
            // bytes FF D8.
            assertTrue(new String(head, "ISO-8859-1").contains(kind[2]) || (kind[2].equals("JFIF") && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8));
        }
    }

    @Test
    public void exitDialogLeavesToMainActivity() throws Exception {
        open();
        // Back opens the exit dialog instead of closing the editor.
        editor.onBackPressed();
        tap(dialog(), "Leave");
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The editor goes to MainActivity with "finish" set true and leaves MainActivity.result
        // null.
        assertTrue(next.getBooleanExtra("finish", false));
        assertNull(MainActivity.result);
    }
}
