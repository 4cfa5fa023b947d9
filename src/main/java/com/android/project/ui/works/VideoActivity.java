/*
 * Plays the local video whose path jump puts in the Intent, starting it as soon as the screen is
 * set up.
 */
package com.android.project.ui.works;

import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import com.android.project.R;
import com.android.project.ui.base.BaseActivity;

/**
 * Plays one video.
 */
public class VideoActivity extends BaseActivity {

    public static void jump(Context context, String path) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video;
    }

    @Override
    protected void initViewsAndEvents() {
        VideoView videoView = findViewById(R.id.activity_video_videoView);
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // Called right after setVideoPath; VideoView begins playing once the file is prepared.
        videoView.start();
    }
}
