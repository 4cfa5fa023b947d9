/*
 * Home screen that plays three bundled video clips in sequence with dot indicators, shows a
 * remotely configured banner, a first-run privacy panel and a version panel, and starts the create
 * flow. Creating runs through clickBtn, a permission check and openAlbum, then onActivityResult.
 * That method sends the picked image to CropActivity and forwards the crop result to
 * EditVideoActiviry. currentCirclePosition is shared by playVideo, its completion listener and
 * updateView, and it indexes both videoIds and the dots in imageViews. initViewsAndEvents fills
 * imageViews and videoUrls before any playback can start.
 */
package com.android.project.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.http.lsn.OnResponseListener;
import com.android.project.http.util.NetRequest;
import com.android.project.pro.bean.BannerBean;
import com.android.project.pro.bean.FaceReconBean;
import com.android.project.pro.bean.VersionBean;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.crop.CropActivity;
import com.android.project.ui.editvideo.EditVideoActiviry;
import com.android.project.ui.set.SetActiviry;
import com.android.project.ui.web.WebviewActivity;
import com.android.project.ui.works.WorksActiviry;
import com.android.project.util.ConUtil;
import com.android.project.util.CountryUtil;
import com.android.project.util.PermissionUtil;
import com.android.project.util.RealPathFromUriUtils;
import com.android.project.util.SharedPreferencesUtil;
import com.android.project.util.TextViewUtil;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.activity_main_bannerImg)
    ImageView bannerImg;
    @BindView(R.id.activity_main_bottomImage0)
    ImageView image0;
    @BindView(R.id.activity_main_bottomImage1)
    ImageView image1;
    @BindView(R.id.activity_main_bottomImage2)
    ImageView image2;
    @BindView(R.id.activity_main_privacy)
    RelativeLayout privacyRel;
    @BindView(R.id.activity_main_videoView)
    VideoView videoView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.activity_main_playBtn)
    RelativeLayout playBtn;
    @BindView(R.id.activity_main_playImg)
    ImageView playImg;
    @BindView(R.id.activity_main_bottomLinear0)
    LinearLayout bottomLinear0;
    @BindView(R.id.activity_main_bottomLinear1)
    LinearLayout bottomLinear1;
    @BindView(R.id.view_privacy_text)
    TextView privacyText;
    @BindView(R.id.activity_main_versionupdate)
    RelativeLayout versionupdate;
    // 图片封面是的圆点集合
    private ImageView[] imageViews;
    /**
     * Raw resource ids of the clips; entry i matches videoUrls entry i and dot imageViews[i].
     */
    private int[] videoIds;
    // 视频地址
    private List<Uri> videoUrls = new ArrayList<>();
    /**
     * Index of the clip being shown, 0 to 2 while playing; playVideo resets it to 0 once it passes
     * 2.
     */
    private int currentCirclePosition;

    public static void jump(Activity mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        // fullScreen runs as a side effect each time the base class asks for the layout id.
        fullScreen();
        return R.layout.activity_main;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // The dot views are grouped first so that updateView can index them by clip position.
        imageViews = new ImageView[]{image0, image1, image2};
        initBottomView();
        requestVersion();
        initPrivacy();
        initVideo();
        requestBanner();
    }

    @OnClick({R.id.activity_main_actionCreateRel, R.id.activity_main_bottomLinear0, R.id.activity_main_bottomLinear1,R.id.activity_main_bannerImg,R.id.activity_main_playBtn,R.id.activity_main_videoView, R.id.view_privacy_btn,R.id.view_privacy_text, R.id.view_versionupdate_close,R.id.view_versionupdate_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_main_actionCreateRel:
                // Create, Local and Setting each map to a clickBtn index, and the action only runs
                // after the permission check.
                clickBtn(0);
                break;
            case R.id.activity_main_bottomLinear0:
                clickBtn(1);
                break;
            case R.id.activity_main_bottomLinear1:
                clickBtn(2);
                break;
            case R.id.activity_main_bannerImg:
                ConUtil.gotoDaKaCameraGooglePlay(this);
                break;
            case R.id.activity_main_playBtn:
                playVideo();
                break;
            case R.id.activity_main_videoView:
                // Tapping the playing video stops it and shows the play button again.
                // currentCirclePosition is kept, so the next play restarts that same clip.
                videoView.stopPlayback();
                playBtn.setVisibility(View.VISIBLE);
                break;
            case R.id.view_privacy_btn:
                // Any non-empty stored value marks the policy as accepted, and initPrivacy reads
                // it on the next launch.
                SharedPreferencesUtil.getInstance().setValue("key_privacy","key_privacy");
                privacyRel.setVisibility(View.GONE);
                break;
            case R.id.view_privacy_text:
                // Non-Chinese locales get the English policy page and Chinese gets the Chinese
                // one.
                String privacy = getResources().getString(R.string.Privacy_policy);
                if (!ConUtil.isZhLanager()) {
                    WebviewActivity.jump(this, privacy, "http://www.app.example/privacy_en.html");
                } else {
                    WebviewActivity.jump(this, privacy, "http://www.app.example/privacy_zh.html");
                }
                break;
            case R.id.view_versionupdate_close:
                versionupdate.setVisibility(View.GONE);
                break;
            case R.id.view_versionupdate_btn:
                ConUtil.gotoGooglePlay(this);
                break;
        }
    }

    /**
     * The action runs only when the callback reports the permission as granted; on denial nothing
     * happens. Index 0 opens the album, 1 the works list and 2 settings; any other value is
     * ignored.
     */
    private void clickBtn(final int index) {
        PermissionUtil.checkPermission(this, new PermissionUtil.CallResultLisenter() {
            @Override
            public void onCall(boolean has) {
                if (has) {
                    if (index == 0) {
                        openAlbum();
                    } else if (index == 1) {
                        WorksActiviry.jump(MainActivity.this);
                    }else if (index == 2){
                        SetActiviry.jump(MainActivity.this);
                    }
                }
            }
        });
    }

    /**
     * IMAGE_REQUEST_CODE tags the album pick. TAKEPHOTO_REQUEST_CODE is passed to CropActivity and
     * tags its result.
     */
    public final static int IMAGE_REQUEST_CODE = 0x102;
    public final static int TAKEPHOTO_REQUEST_CODE = 0x103;

    // 启动相册
    public void openAlbum() {
        try {
            // Before KitKat, GET_CONTENT is used. From KitKat on, OPEN_DOCUMENT with
            // CATEGORY_OPENABLE limits the picker to images that can be opened as streams.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            }
        } catch (Exception e) {
            // Reached, for example, when no app can handle the intent; it shows the no-album
            // message.
            Toast.makeText(this, getResources().getString(R.string.no_album), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is processed; cancelled or other result codes leave the screen unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case IMAGE_REQUEST_CODE:
                        if (data != null) {
                            try {
                                // The content Uri is turned into a file path, and an empty path
                                // ends the flow with no message. A null intent or an exception
                                // shows the damaged-picture toast instead.
                                String path = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                                if (TextUtils.isEmpty(path)) {
                                    return;
                                }
                                // The path is parsed back into a Uri for the crop screen, whose
                                // result returns here under TAKEPHOTO_REQUEST_CODE.
                                CropActivity.jump(this, Uri.parse(path), TAKEPHOTO_REQUEST_CODE);
                            } catch (Exception e) {
                                Toast.makeText(this, getResources().getString(R.string.Picture_damage), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.Picture_damage), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case TAKEPHOTO_REQUEST_CODE:{
                        // The crop result extras are read by key and passed unchanged to the video
                        // editor, along with the face recognition item.
                        String originPath = data.getStringExtra("originPath");
                        String picturePath = data.getStringExtra("picturePath");
                        String objPath = data.getStringExtra("objPath");
                        FaceReconBean.FaceReconItem faceReconItem = (FaceReconBean.FaceReconItem) data.getSerializableExtra("faceReconItem");
                        EditVideoActiviry.jump(this, faceReconItem,originPath,picturePath,objPath);
                    }
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // playImg is made visible again on every resume.
        playImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        videoView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    private void initBottomView() {
        String local = getResources().getString(R.string.Local);
        String setting = getResources().getString(R.string.Setting);
        setItemTextClickView(bottomLinear0, local, R.drawable.icon_local);
        setItemTextClickView(bottomLinear1, setting, R.drawable.icon_set);
    }

    /**
     * v must contain children with the ids image_text_layout_text and image_text_layout_img; the
     * first gets the text and the second the icon.
     */
    public static void setItemTextClickView(View v, String content, int resId) {
        TextView textView = v.findViewById(R.id.image_text_layout_text);
        textView.setText(content);
        ImageView imageView = v.findViewById(R.id.image_text_layout_img);
        imageView.setImageResource(resId);
    }

    // 启动时获取动态配置信息
    private void requestVersion() {
        // The result is only logged, so no VersionBean field changes the screen, and errors are
        // ignored.
        NetRequest.getFormRequest("/talkingphoto/last_version", null, VersionBean.class, new OnResponseListener() {
            @Override
            public void onComplete(Object result, int totalCount, String msg) {
                if (result != null) {
                    VersionBean bean = (VersionBean) result;
                    Log.e("ceshi", "onComplete: "+bean.ret.version + ", "+bean.ret.versionName+bean.ret.download_url );

                }
            }

            @Override
            public void onInternError(int errorCode, String msg) {

            }
        });
    }

    // 初始化隐私弹窗
    private void initPrivacy(){
        // An empty stored key_privacy value means the policy has not been accepted yet, so the
        // panel is shown.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getValue("key_privacy"))){
            privacyRel.setVisibility(View.VISIBLE);
            final String privacy = getResources().getString(R.string.Privacy_policy);
            String readPrivacy = getResources().getString(R.string.Read);
            // For non-Chinese locales the panel stays visible, but the policy text is not wired to
            // open the page.
            if (!ConUtil.isZhLanager()){return;}
            // TextViewUtil.callService receives the read and policy strings and the target view,
            // and its callback opens the policy page.
            TextViewUtil.callService(this, readPrivacy, privacy, privacyText, new TextViewUtil.CallBackListener(){
                @Override
                public void callBack() {
                    if (!ConUtil.isZhLanager()){
                        WebviewActivity.jump(MainActivity.this, privacy,"http://www.app.example/privacy_en.html");
                    }else {
                        WebviewActivity.jump(MainActivity.this, privacy,"http://www.app.example/privacy_zh.html");
                    }
                }
            });
        }else {
            privacyRel.setVisibility(View.GONE);
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of the back key finishes the activity, and held-key repeats
        // are ignored. The event still goes to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    // 初始化视频数据
    private void initVideo() {
        videoIds = new int[]{R.raw.video_a, R.raw.video_b, R.raw.video_c};
        for (int i = 0; i < videoIds.length; i++) {
            Uri videoUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + videoIds[i]);
            videoUrls.add(videoUri);
        }
        // With currentCirclePosition still at its initial 0, the first clip is loaded into playImg
        // as the cover.
        Glide.with(this).load(videoIds[currentCirclePosition]).into(playImg);

    }

    // 播放视频
    private void playVideo() {
        // After the third clip the sequence ends: the index returns to 0 and the play button is
        // shown, so the next tap starts from the first clip.
        if (currentCirclePosition > 2) {
            currentCirclePosition = 0;
            playBtn.setVisibility(View.VISIBLE);
            return;
        }
        videoView.setVideoURI(videoUrls.get(currentCirclePosition));
        videoView.requestFocus();
        // Each completion advances the index and calls playVideo again, so one tap plays clips 0,
        // 1 and 2 in order. After clip 2 ends the index becomes 3, and the check above stops the
        // sequence.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                currentCirclePosition++;
                playVideo();
            }
        });
        videoView.start();
        // updateView runs after start so that the cover and dots match the clip that was just set.
        updateView();
        // The play button is hidden 500 ms after start rather than at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playBtn.setVisibility(View.GONE);
            }
        }, 500);
    }

    // 播放暂停时同步页面
    private void updateView() {
        // The cover reloads for the current clip. Dot i is then drawn black when i equals
        // currentCirclePosition and gray otherwise; at 1 the dots read gray, black, gray.
        Glide.with(this).load(videoIds[currentCirclePosition]).into(playImg);
        for (int i = 0; i < imageViews.length; i++) {
            if (i == currentCirclePosition) {
                imageViews[i].setImageResource(R.drawable.icon_circle_shape_black);
            } else {
                imageViews[i].setImageResource(R.drawable.icon_circle_shape_gray);
            }
        }
    }

    // 获取 banner
    private void requestBanner(){
        // The device language is reported as an analytics event before the banner is fetched.
        MobclickAgent.onEvent(this, "language", CountryUtil.getLanguage());
        NetRequest.getFormRequest("https://config.example/version/banner.txt", BannerBean.class, new OnResponseListener() {
            @Override
            public void onComplete(Object result, int totalCount, String msg) {
                // The banner is hidden first, so it stays hidden unless one of the rules below
                // shows it.
                if (bannerImg != null){
                    bannerImg.setVisibility(View.GONE);
                }
                if (result != null){
                    try {
                        BannerBean item = (BannerBean) result;
                        Log.e("ceshi", "onComplete: bannerBean == "+item.masterSwitch+", "+item.forceSwitch+", "+item.englishSwitch+item.downloadUrl );
                        // 主开关为1 时才检查所有属性并进行判断
                        String on = "1";
                        // The switch fields are compared with the string 1. A null field throws
                        // NullPointerException, which the catch below turns into a hidden banner.
                        if (item.masterSwitch.equals(on)){
                            // 强制为1 时 , 强制展示
                            if (item.forceSwitch.equals(on)){
                                // With forceSwitch on, the banner is shown whatever the system
                                // language.
                                bannerImg.setVisibility(View.VISIBLE);
                                Glide.with(MainActivity.this).load(item.downloadUrl).into(bannerImg);
                            }else {
                                // 英文开关为1 时, 并且系统是英文, 才展示
                                if (CountryUtil.isEnglish() && item.englishSwitch.equals(on)){
                                    bannerImg.setVisibility(View.VISIBLE);
                                    Glide.with(MainActivity.this).load(item.downloadUrl).into(bannerImg);
                                }else {
                                    // 最后检查当前语言是否需要展示
                                    if (CountryUtil.isLanuageShow() ){
                                        // isLanuageShow is the last check; when it is false the
                                        // banner stays hidden.
                                        bannerImg.setVisibility(View.VISIBLE);
                                        Glide.with(MainActivity.this).load(item.downloadUrl).into(bannerImg);
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        if (bannerImg != null){
                            bannerImg.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onInternError(int errorCode, String msg) {
                // A request error also leaves the banner hidden.
                if (bannerImg != null){
                    bannerImg.setVisibility(View.GONE);
                }
            }
        });
    }
}
