/*
 * Checks for or requests the image-reading permission and reports the outcome once to a callback.
 * A request stores the callback in a static slot until BaseActivity forwards the answer; a newer
 * request replaces one that is still waiting.
 */
package com.android.project.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks for the permission that the album needs and reports the answer.
 */
public class PermissionUtil {
    public interface CallResultLisenter {
        void onCall(boolean has);
    }

    private static final int REQUEST_CODE = 0x201;
    private static CallResultLisenter pending;

    public static void checkPermission(Activity activity, CallResultLisenter listener) {
        // TIRAMISU and later use READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Before M permissions are granted at install, so the callback runs at once with true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onCall(true);
            return;
        }
        pending = listener;
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    // BaseActivity hands every permission answer here.
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Answers for other request codes, or with no one waiting, are ignored.
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        CallResultLisenter listener = pending;
        // Cleared before the call, so the callback runs only once.
        pending = null;
        // An empty result array, as when the request is cancelled, counts as denied.
        listener.onCall(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
}
