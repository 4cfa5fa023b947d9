package com.android.project.util.file;

import android.content.Context;
import android.media.MediaScannerConnection;

public class VideoFileUtil {
    /**
     * Tells the media store of a saved file, so that the album shows it.
     */
    public static void notifyAlbum(Context context, boolean isVideo, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{isVideo ? "video/mp4" : "image/jpeg"}, null);
    }
}
