/*
 * Process-wide singleton holding the .mp4 files found in the works folder; callers rescan with
 * checkNewData and then read getWorks.
 */
package com.android.project.ui.manager;

import com.android.project.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the list of local works: the videos saved in the works folder.
 */
public class ColumnDataManager {
    /**
     * Created lazily inside the synchronized getInstance.
     */
    private static ColumnDataManager instance;
    private final List<File> works = new ArrayList<>();

    public static synchronized ColumnDataManager getInstance() {
        if (instance == null) {
            instance = new ColumnDataManager();
        }
        return instance;
    }

    // 重新扫描作品目录
    public void checkNewData() {
        works.clear();
        // listFiles returns null when the folder can't be read, which leaves the list empty; file
        // order is whatever listFiles gives.
        File[] files = new File(FileUtil.getWorksPath()).listFiles((dir, name) -> name.endsWith(".mp4"));
        if (files != null) {
            works.addAll(Arrays.asList(files));
        }
    }

    public List<File> getWorks() {
        // Returns the live list, which the next checkNewData clears and refills.
        return works;
    }
}
