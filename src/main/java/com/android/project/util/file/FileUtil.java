/*
 * Returns the app's temp cache folder and its external works folder, creating each when needed.
 */
package com.android.project.util.file;

import com.android.project.App;

import java.io.File;

public class FileUtil {
    // 临时缓存目录
    public static String getCacheTempPath() {
        return folder(new File(App.getContext().getCacheDir(), "temp"));
    }

    // 作品目录, 生成的视频保存在这里
    public static String getWorksPath() {
        return folder(App.getContext().getExternalFilesDir("works"));
    }

    private static String folder(File dir) {
        // The result is ignored; mkdirs returns false when the folder already exists.
        dir.mkdirs();
        return dir.getPath();
    }
}
