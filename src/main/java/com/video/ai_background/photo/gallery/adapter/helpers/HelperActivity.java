/*
 * Gives gallery screens one entry point, loadContent, which picks the image-read permission by API
 * level and checks it. It then either calls reloadContent at once or requests the permission. The
 * permission callback reloads only on a grant for its own request code. Subclasses override the
 * empty reloadContent to do the actual loading.
 */
package com.video.ai_background.photo.gallery.adapter.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

/**
 * Base of the gallery screens. loadContent makes sure the image-read permission is held, asking
 * for it when it is not, and then calls reloadContent; a permission granted later reloads too.
 */
public class HelperActivity extends Activity {
    protected View view;
    private final int permissionRequestCode = 1000;

    protected void setView(View view) {
        this.view = view;
    }

    protected void loadContent() {
        // API 33 (TIRAMISU) and later use READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Before API 23 permissions are granted at install, so there is nothing to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            reloadContent();
            return;
        }
        requestPermissions(new String[]{permission}, permissionRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled request, does nothing, so the screen stays
        // without content.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            reloadContent();
        }
    }

    protected void reloadContent() {
    }
}
