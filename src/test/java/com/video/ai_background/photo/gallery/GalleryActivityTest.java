/*
 * Drives the photo picker screen end to end under Robolectric. setUp writes three small photos
 * with fixed modification times into two camera-roll folders, registers a MediaStore provider over
 * that storage and grants the image permission. Each test then opens the screen with a pick limit
 * of one and drives it through shared helpers: one opens the screen and waits for the album
 * adapter, one opens an album and waits for the image adapter, and one finds buttons by their
 * background drawable, so no view ids are needed. Picked paths are read from static lists, so
 * state from one test must not reach the next.
 */
package com.video.ai_background.photo.gallery;

import static com.video.ai_background.photo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.video.ai_background.photo.AppUtil;
import com.video.ai_background.photo.R;
import com.video.ai_background.photo.gallery.adapter.model.Album;
import com.video.ai_background.photo.stickerview.MANAGER_DATA;
import com.video.ai_background.standin.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Files written by setUp; their last-modified times of 1, 2 and 3 billion ms make older, newer
     * and shot the oldest to newest photos.
     */
    private File older, newer, shot;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppUtil(app);
        File storage = Environment.getExternalStorageDirectory();
        // DCIM/Camera gets two photos and Pictures/Screenshots one, so the gallery is expected to
        // show two albums.
        older = photo(new File(storage, "DCIM/Camera/older.png"), Bitmap.CompressFormat.PNG, 1_000_000_000L);
        newer = photo(new File(storage, "DCIM/Camera/newer.jpg"), Bitmap.CompressFormat.JPEG, 2_000_000_000L);
        shot = photo(new File(storage, "Pictures/Screenshots/shot.png"), Bitmap.CompressFormat.PNG, 3_000_000_000L);
        // The device's MediaStore, as the start command registers it on the host.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreProvider(storage));
        // Without this grant the screen requests the permission instead of loading;
        // asksForThePhotoPermissionAndLoadsOnceGranted denies it again to test that path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The returned paths land in this static list, so a result left by an earlier test would
        // otherwise satisfy get(0).
        MANAGER_DATA.list_photo_link.clear();
    }

    @Test
    public void opensAnAlbumPicksAPhotoAndNextReturnsIt() {
        GalleryActivity activity = open();
        // Index 1 is Camera and its cover is newer, the later of its two photos; the screenshot
        // album, which holds the newest photo of all, is expected at index 0.
        assertEquals(2, GalleryActivity.getAlbums(activity).size());
        Album camera = (Album) GalleryActivity.getAlbums(activity).get(1);
        assertEquals("Camera", camera.name);
        assertEquals(newer.getAbsolutePath(), camera.cover);

        openAlbum(activity, 1);
        assertEquals("Camera", activity.titleText.getText().toString());
        GridView grid = GalleryActivity.getGridViewImage(activity);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 of the Camera grid is expected to be older, since the assertion after Next
        // finds older's path as the first returned one.
        grid.performItemClick(null, 1, 1);
        assertEquals("1 Selected", activity.selectedCountText.getText().toString());
        assertEquals(1, activity.selectedImagesLayout.getChildCount());

        pressNext(activity);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(older.getAbsolutePath(), MANAGER_DATA.list_photo_link.get(0));
    }

    @Test
    public void picksThroughTheSystemPicker() {
        GalleryActivity activity = open();
        // The system-picker control is found as the second child of the back button's parent, not
        // by id.
        View back = withBackground(activity.getWindow().getDecorView(), R.drawable.back);
        ((ViewGroup) back.getParent()).getChildAt(1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());

        // The host's picker answers with the MediaStore item of the photo the user chose.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + " =?", new String[]{shot.getAbsolutePath()}, null);
        assertTrue(cursor.moveToFirst());
        // The answer carries a content URI built from shot's MediaStore _ID, so the activity has
        // to resolve that URI back to a file path; the last assertion checks that path.
        Intent answer = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
        cursor.close();
        // receiveResult matches the started intent and delivers RESULT_OK with this data to the
        // activity's onActivityResult.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer);
        assertEquals("1 Selected", activity.selectedCountText.getText().toString());

        pressNext(activity);
        waitFor(activity::isFinishing);
        assertEquals(shot.getAbsolutePath(), MANAGER_DATA.list_photo_link.get(0));
    }

    @Test
    public void recycleBinClearsThePick() {
        GalleryActivity activity = open();
        openAlbum(activity, 0);
        // Picks the first photo of album 0, so there is exactly one selection for the recycle bin
        // to clear.
        GalleryActivity.getGridViewImage(activity).performItemClick(null, 0, 0);
        withBackground(activity.getWindow().getDecorView(), R.drawable.icon_recyle_bin).performClick();
        assertTrue(GalleryActivity.listSelectPaht.isEmpty());
        assertEquals(0, activity.selectedImagesLayout.getChildCount());
        assertEquals("0 Selected", activity.selectedCountText.getText().toString());
    }

    @Test
    public void removingAThumbnailDropsThatPhoto() {
        GalleryActivity activity = open();
        openAlbum(activity, 0);
        // After the pick, the thumbnail's remove control, the second child of its FrameLayout, is
        // clicked; it must empty listSelectPaht and reset the count.
        GalleryActivity.getGridViewImage(activity).performItemClick(null, 0, 0);
        ((FrameLayout) activity.selectedImagesLayout.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(GalleryActivity.listSelectPaht.isEmpty());
        assertEquals("0 Selected", activity.selectedCountText.getText().toString());
    }

    @Test
    public void backGoesFromPhotosToAlbumsAndThenOut() {
        GalleryActivity activity = open();
        openAlbum(activity, 0);
        // The on-screen back button returns from the photo grid to the album list without
        // finishing.
        withBackground(activity.getWindow().getDecorView(), R.drawable.back).performClick();
        assertEquals(View.VISIBLE, activity.albumLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.imageLayout.getVisibility());
        assertFalse(activity.isFinishing());

        // A second back, from the album list, finishes with RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void nextWithNothingPickedOnlySaysHowManyToPick() {
        GalleryActivity activity = open();
        assertEquals("0 Selected", activity.selectedCountText.getText().toString());
        pressNext(activity);
        // With limit_number 1 and nothing picked, Next only shows the limit as a toast.
        assertEquals("Select 1 photos", ShadowToast.getTextOfLatestToast());
        // Runs any work Next posted before checking that the activity did not finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(MANAGER_DATA.list_photo_link.isEmpty());
    }

    @Test
    public void asksForThePhotoPermissionAndLoadsOnceGranted() {
        // Revoked here, so the permission check during setup fails and the activity requests it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("limit_number", 1);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        // Idling lets any posted load run; the albums stay null because nothing has been granted
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GalleryActivity.getAlbums(activity));

        // Delivering the grant under the request's own code is what starts the album load.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> GalleryActivity.getAdapterAlbum(activity) != null);
        assertEquals(2, GalleryActivity.getAlbums(activity).size());
    }

    @Test
    public void anAlbumAddedWhileTheListIsTappedReachesItWithANotice() throws Exception {
        GalleryActivity activity = open();
        ListView albums = GalleryActivity.getListViewAlbum(activity);
        // The list is measured and laid out so that a touch at (10, 10) lands on its first row; a
        // list that has not been laid out has no row children to receive it.
        albums.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        albums.layout(0, 0, 480, 800);
        // A photo newer than every other, in a third folder, expected to make Holiday album 0.
        photo(new File(Environment.getExternalStorageDirectory(), "Pictures/Holiday/sea.png"), Bitmap.CompressFormat.PNG, 4_000_000_000L);
        GalleryActivity.startLoadingAlbums(activity);
        // The loader thread is read through reflection from the private field threadAblum and
        // joined, so its work is finished while its result has not yet been handled on the main
        // thread.
        Field loader = GalleryActivity.class.getDeclaredField("threadAblum");
        loader.setAccessible(true);
        ((Thread) loader.get(activity)).join();
        // a tap on the list before the main thread has taken the loader's result
        albums.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        albums.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The tap must not lose the new album: the list ends with three entries and Holiday first.
        waitFor(() -> albums.getCount() == 3);
        assertEquals("Holiday", ((Album) albums.getAdapter().getItem(0)).name);
    }

    /** Opens the gallery as its callers do (limit_number 1) and waits for the album list. */
    private static GalleryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("limit_number", 1);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        waitFor(() -> GalleryActivity.getAdapterAlbum(activity) != null);
        return activity;
    }

    private static void openAlbum(GalleryActivity activity, int position) {
        ListView albums = GalleryActivity.getListViewAlbum(activity);
        // performItemClick calls the list's item click listener directly, without needing a
        // laid-out row.
        albums.performItemClick(null, position, position);
        // The image adapter is set only once the album's photos are loaded, which can be after the
        // click returns.
        waitFor(() -> GalleryActivity.getAdapterImage(activity) != null);
        assertEquals(View.VISIBLE, activity.imageLayout.getVisibility());
    }

    private static void pressNext(GalleryActivity activity) {
        View next = withBackground(activity.getWindow().getDecorView(), R.drawable.icon_next_select);
        // A down and up pair goes through dispatchTouchEvent, so an OnTouchListener on the button
        // sees it as well as the click handling; performClick would bypass such a listener.
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static View withBackground(View view, int drawable) {
        // Pre-order depth-first search: a view is returned when its background was created from
        // the given drawable resource, otherwise its children are searched in order, and null
        // comes back when nothing in the tree matches, making callers fail with a
        // NullPointerException.
        if (view.getBackground() != null && shadowOf(view.getBackground()).getCreatedFromResId() == drawable) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withBackground(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File photo(File file, Bitmap.CompressFormat format, long modified) throws Exception {
        // The file holds a real 8 by 8 blue image encoded in the given format at quality 90, so it
        // can be decoded like a camera photo.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        // The time is set after writing, because writing the file would replace it; the tests'
        // expected orderings rest on these times.
        file.setLastModified(modified);
        return file;
    }
}
