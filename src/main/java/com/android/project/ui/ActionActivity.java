/*
 * Shows a splash image chosen by system language, starts a local content check and a temp cache
 * cleanup, then opens MainActivity and finishes itself. Both the delayed post set up in
 * initViewsAndEvents and the skip button's onClick enter the main page through intoMainPage. The
 * isIntoMain flag lets only the first of them launch MainActivity.
 */
package com.android.project.ui;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;
import com.android.project.ui.manager.ColumnDataManager;
import com.android.project.util.CleanUtil;
import com.android.project.util.ConUtil;
import com.android.project.util.file.FileUtil;

public class ActionActivity extends BaseActivity {
    @BindView(R.id.activity_action_image)
    ImageView imageView;
    @BindView(R.id.activity_action_jumpBtn)
    Button jumpBtn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_action;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        initCommonWindow();
        // 检查新本地内容
        ColumnDataManager.getInstance().checkNewData();
        // isZhLanager picks the Chinese splash art; any other locale gets the English variant.
        if (ConUtil.isZhLanager()){
            imageView.setImageResource(R.drawable.back_action);
        }else {
            imageView.setImageResource(R.drawable.back_action_en);
        }
        // Temp files under the cache temp path are cleared each time this screen starts.
        CleanUtil.cleanTemp(FileUtil.getCacheTempPath());
        // Opens the main page 1500 ms after setup, unless the skip button already did.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                intoMainPage();
            }
        },1500);
    }

    /**
     * Both the delayed post and the skip button call this. The flag is set before jumping, so a
     * second caller returns early: a tap at 1.4 s followed by the 1.5 s post launches MainActivity
     * once.
     */
    private void intoMainPage(){
        /*
        两个变量一起工作, 主要是防止倒计时小于等于0的时候和手动点击跳过按钮进入主页, 造成双重进入
         */
        if (isIntoMain){return;}
        isIntoMain = true;
        MainActivity.jump(this);
        // finish removes the splash, so going back from MainActivity does not return here.
        finish();
    }

    private void setJumpBtn(){
        jumpBtn.setText(time + " s");
    }

    private int time = 5;
    Runnable playingRunnable = new Runnable() {
        @Override
        public void run() {
            if (isIntoMain){
                return;
            }
            setJumpBtn();
            time --;
            if (time >= 0){
                mHandler.postDelayed(this,1000);
            }else {
                intoMainPage();
            }
        }
    };

    @OnClick({R.id.activity_action_jumpBtn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_action_jumpBtn:
                intoMainPage();
                break;
            default:
                break;
        }
    }

    /**
     * Guard shared by every route into intoMainPage. It starts false and only ever becomes true,
     * once per Activity instance.
     */
    private boolean isIntoMain = false;

    /**
     * No handler messages are processed on this screen.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Never called for bus events here, since isBindEventBusHere returns false.
     */
    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }
}
