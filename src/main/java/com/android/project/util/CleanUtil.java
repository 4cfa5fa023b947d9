package com.android.project.util;

import java.io.File;

public class CleanUtil {
    /**
     * Deletes everything that the folder holds; the folder itself stays.
     */
    public static void cleanTemp(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                cleanTemp(file.getPath());
            }
            file.delete();
        }
    }
}
