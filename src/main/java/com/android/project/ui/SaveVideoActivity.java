/*
 * Shows the result screen for a saved video. It reads an image path and a video path from the
 * launching Intent, displays the decoded image, hands the video path to the ShareView and calls
 * VideoFileUtil.notifyAlbum with it. A share choice reported by ShareView opens the savealbumRel
 * panel and records the chosen package name, which the panel's button later uses to launch that
 * app. Other buttons close the screen, play the video, open feedback or go to the store page.
 */
package com.android.project.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.set.FeedBackActiviry;
import com.android.project.ui.works.VideoActivity;
import com.android.project.util.ConUtil;
import com.android.project.util.file.VideoFileUtil;
import com.android.project.view.ShareView;

public class SaveVideoActivity extends BaseActivity{

    @BindView(R.id.activity_savevideo_completeImg)
    ImageView completeImg;
    @BindView(R.id.activity_savevideo_editSuccessIngRel)
    RelativeLayout editSuccessIngRel;
    @BindView(R.id.view_savealbum_Rel)
    RelativeLayout savealbumRel;
    @BindView(R.id.activity_savevideo_shareView)
    ShareView shareView;
    @BindView(R.id.activity_savevideo_likeText0)
    TextView likeText0;
    @BindView(R.id.activity_savevideo_likeText1)
    TextView likeText1;

    private String packageName;//转发app包名

    private String imgPath;//图片

    private String videoPath;

    /**
     * The extra keys "imgPath" and "videoPath" must match the ones read in initViewsAndEvents;
     * either value may be null and is passed on unchecked.
     */
    public static void jump(Context context, String imgPath, String videoPath){
        Intent intent=new Intent(context,SaveVideoActivity.class);
        intent.putExtra("imgPath",imgPath);
        intent.putExtra("videoPath",videoPath);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID(){
        fullScreen();
        return R.layout.activity_savevideo;
    }

    @Override
    public void handleMessage(Message msg){
    }

    @Override
    protected void initViewsAndEvents(){
        imgPath=getIntent().getStringExtra("imgPath");
        videoPath=getIntent().getStringExtra("videoPath");

        String likeRate = getResources().getString(R.string.Like_rate);
        // Splits the like-rate text across two views at the full-width question mark, which stays
        // on the first line: "A？B" gives idx 1, then "A？" and "B". If the mark is absent, idx is
        // -1, so the first line is empty and the second holds the whole string.
        int idx = likeRate.indexOf("？");
        String likeRateLine1 = likeRate.substring(0, idx + 1);
        String likeRateLine2 = likeRate.substring(idx + 1, likeRate.length());

        likeText0.setText(likeRateLine1);
        likeText1.setText(likeRateLine2);

        // decodeFile returns null when the file is missing or cannot be decoded, which leaves the
        // image view empty rather than failing.
        completeImg.setImageBitmap(BitmapFactory.decodeFile(imgPath));
        shareView.setShareData(videoPath);
        shareView.setClickListener(new ShareView.ClickListener(){
            @Override
            public void onClick(String packageName){
                savealbumRel.setVisibility(View.VISIBLE);
                // Overwrites the field on every share click, so the panel button below launches
                // the most recently chosen app.
                SaveVideoActivity.this.packageName=packageName;
            }
        });

        VideoFileUtil.notifyAlbum(this,true,videoPath);
    }

    @OnClick({R.id.activity_savevideo_backImg,R.id.activity_savevideo_completeImgRel,R.id.view_savealbum_close,R.id.activity_savevideo_feedbackBtn,R.id.activity_savevideo_scoreBtn,R.id.view_savealbum_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_savevideo_backImg:
                finish();
                break;
            case R.id.activity_savevideo_completeImgRel:
                VideoActivity.jump(this,videoPath);
                break;
            case R.id.view_savealbum_close:
                savealbumRel.setVisibility(View.GONE);
                break;
            case R.id.activity_savevideo_feedbackBtn:
                FeedBackActiviry.jump(this);
                break;
            case R.id.activity_savevideo_scoreBtn:
                ConUtil.gotoGooglePlay(this);
                break;
            // Hides the panel before launching the package saved by the share callback; the value
            // is null if that callback has not yet run.
            case R.id.view_savealbum_btn:
                savealbumRel.setVisibility(View.GONE);
                ConUtil.getLaunchApp(this,packageName);
                break;
        }
    }

    @Override
    protected void subBusComming(EventCenter center){
        
    }

    @Override
    protected boolean isBindEventBusHere(){
        return false;
    }
}
