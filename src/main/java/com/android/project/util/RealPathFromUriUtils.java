package com.android.project.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathFromUriUtils {
    /**
     * The file path behind a file or content Uri, the picker's media document Uris included;
     * null when the provider knows none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] args = null;
        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            // 文档 id 形如 "image:12"
            args = new String[]{DocumentsContract.getDocumentId(uri).split(":")[1]};
            selection = MediaStore.MediaColumns._ID + "=?";
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
