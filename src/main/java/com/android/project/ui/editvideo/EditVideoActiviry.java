/*
 * Shows the cropped picture and, on tap, uploads it together with the face model file and the face
 * position to the video endpoint. The answer is streamed straight into a new .mp4 in the works
 * folder, which is then opened on SaveVideoActivity; on any error that file is deleted. All inputs
 * come from the extras that jump puts in the Intent.
 */
package com.android.project.ui.editvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.project.R;
import com.android.project.http.lsn.OnResponseListener;
import com.android.project.http.util.NetRequest;
import com.android.project.pro.bean.FaceReconBean;
import com.android.project.ui.SaveVideoActivity;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.file.FileUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the cropped picture; its make button has the server make the video, which is saved in
 * the works folder and shown on the saved-video screen.
 */
public class EditVideoActiviry extends BaseActivity {
    private String picturePath;

    /**
     * The extra keys match the ones read back in initViewsAndEvents and makeVideo.
     */
    public static void jump(Activity activity, FaceReconBean.FaceReconItem faceReconItem, String originPath, String picturePath, String objPath) {
        Intent intent = new Intent(activity, EditVideoActiviry.class);
        intent.putExtra("faceReconItem", faceReconItem);
        intent.putExtra("originPath", originPath);
        intent.putExtra("picturePath", picturePath);
        intent.putExtra("objPath", objPath);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initViewsAndEvents() {
        picturePath = getIntent().getStringExtra("picturePath");
        ((ImageView) findViewById(R.id.activity_picture_image)).setImageBitmap(BitmapFactory.decodeFile(picturePath));
        Button makeBtn = findViewById(R.id.activity_picture_btn);
        makeBtn.setText(R.string.make_video);
        makeBtn.setOnClickListener(v -> makeVideo());
    }

    private void makeVideo() {
        // Two file parts: "image" for the crop and "obj" for the model file that CropActivity
        // wrote.
        Map<String, File> files = new HashMap<>();
        files.put("image", new File(picturePath));
        files.put("obj", new File(getIntent().getStringExtra("objPath")));
        // The face box is sent as a JSON form field, e.g.
        // {"left":10,"top":20,"width":100,"height":100}.
        String face = new Gson().toJson(getIntent().getSerializableExtra("faceReconItem"));
        // A timestamp name, so a new video does not replace an earlier one.
        File video = new File(FileUtil.getWorksPath(), System.currentTimeMillis() + ".mp4");
        NetRequest.fetchFileRequest("/talkingphoto/make_video", Collections.singletonMap("face", face), files, video, new OnResponseListener() {
            @Override
            public void onComplete(Object result, int totalCount, String msg) {
                // Runs once fetchFileRequest has written the whole answer into video.
                SaveVideoActivity.jump(EditVideoActiviry.this, picturePath, video.getPath());
            }

            @Override
            public void onInternError(int errorCode, String msg) {
                // Removes the empty or partial file, so the works list, which takes every .mp4 in
                // that folder, does not show it.
                video.delete();
                Toast.makeText(EditVideoActiviry.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
