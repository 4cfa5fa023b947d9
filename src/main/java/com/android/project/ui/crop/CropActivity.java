/*
 * Loads the photo whose path is in the launching Intent's data Uri, shows it, and on tap crops the
 * largest centred square, writes it as a JPEG into the temp cache folder and uploads it to the
 * face-recognition endpoint. When the server finds at least one face, the returned model text is
 * saved beside the JPEG with an added .obj suffix, and the activity finishes with RESULT_OK
 * carrying the original path, the crop path, the model path and the first face. A photo that
 * cannot be decoded closes the screen at once; no face or a network error only shows a toast.
 */
package com.android.project.ui.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.project.R;
import com.android.project.http.lsn.OnResponseListener;
import com.android.project.http.util.NetRequest;
import com.android.project.pro.bean.FaceReconBean;
import com.android.project.ui.base.BaseActivity;
import com.android.project.util.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Shows the picked photo, crops its centre square and sends it to the server's face step. The
 * caller gets back the photo, the crop, the face model and the face.
 */
public class CropActivity extends BaseActivity {
    private String originPath;
    private Bitmap bitmap;

    /**
     * Starts for a result; the Uri's path is later read directly as a file path, so it must name a
     * local file.
     */
    public static void jump(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initViewsAndEvents() {
        originPath = getIntent().getData().getPath();
        bitmap = BitmapFactory.decodeFile(originPath);
        // decodeFile returns null when the file is missing or not a decodable image.
        if (bitmap == null) {
            Toast.makeText(this, R.string.Picture_damage, Toast.LENGTH_SHORT).show();
            // The return is needed because finish does not stop this method from running on.
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.activity_picture_image)).setImageBitmap(bitmap);
        Button cropBtn = findViewById(R.id.activity_picture_btn);
        cropBtn.setText(R.string.crop);
        cropBtn.setOnClickListener(v -> crop());
    }

    private void crop() {
        // The square's side is the shorter edge; e.g. 4000x3000 gives size 3000 and offsets (500,
        // 0), trimming 500 pixels from each side.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // A millisecond timestamp names the file, so each crop gets its own name.
        final File picture = new File(FileUtil.getCacheTempPath(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // JPEG at quality 90.
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Toast.makeText(this, R.string.Picture_damage, Toast.LENGTH_SHORT).show();
            return;
        }
        // One part named "image"; the answer is parsed into FaceReconBean.
        NetRequest.postFileRequest("/talkingphoto/face_recon", null, Collections.singletonMap("image", picture), FaceReconBean.class, new OnResponseListener() {
            @Override
            public void onComplete(Object result, int totalCount, String msg) {
                // The cast holds because postFileRequest was given FaceReconBean.class.
                FaceReconBean.Ret ret = ((FaceReconBean) result).ret;
                if (ret == null || ret.faces == null || ret.faces.isEmpty()) {
                    Toast.makeText(CropActivity.this, R.string.no_face, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The model is named after the crop, e.g. 123.jpg gives 123.jpg.obj in the same
                // folder.
                File obj = new File(FileUtil.getCacheTempPath(), picture.getName() + ".obj");
                try {
                    Files.write(obj.toPath(), ret.obj.getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // A failed write reuses the network-error toast and keeps the screen open.
                    onInternError(-1, e.toString());
                    return;
                }
                Intent data = new Intent();
                data.putExtra("originPath", originPath);
                data.putExtra("picturePath", picture.getPath());
                data.putExtra("objPath", obj.getPath());
                // Only the first face is passed back; FaceReconItem is Serializable, so it fits in
                // an Intent extra.
                data.putExtra("faceReconItem", ret.faces.get(0));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onInternError(int errorCode, String msg) {
                Toast.makeText(CropActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
