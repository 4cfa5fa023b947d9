/*
 * Builds one TextView per entry of the share_packages and share_names arrays, paired by index. A
 * tap sends the video at the path set by setShareData to that package with ACTION_SEND, then
 * reports the package to the listener whether or not the app opened.
 */
package com.android.project.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;

import java.io.File;

/**
 * One tappable target per sharing app. A tap shares the video to that app and reports its package.
 */
public class ShareView extends LinearLayout {
    public interface ClickListener {
        void onClick(String packageName);
    }

    private String path;
    private ClickListener clickListener;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // names must have at least as many entries as packages, since both are read with the same
        // index.
        String[] packages = getResources().getStringArray(R.array.share_packages);
        String[] names = getResources().getStringArray(R.array.share_names);
        for (int i = 0; i < packages.length; i++) {
            final String packageName = packages[i];
            TextView target = new TextView(context);
            target.setText(names[i]);
            target.setPadding(24, 24, 24, 24);
            // packageName is a final copy made in each iteration, so each target shares to its own
            // app.
            target.setOnClickListener(v -> share(packageName));
            addView(target);
        }
    }

    /**
     * Must be set before any tap; share builds its Uri from this path.
     */
    public void setShareData(String path) {
        this.path = path;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void share(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("video/mp4").setPackage(packageName);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Throws when no activity in that package handles the send; the catch drops it.
            getContext().startActivity(intent);
        } catch (Exception e) {
            // 未安装该应用
        }
        // Runs even when the share could not start.
        if (clickListener != null) {
            clickListener.onClick(packageName);
        }
    }
}
