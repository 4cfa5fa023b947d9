/*
 * Draft box screen that only inflates activity_drafts; it sets up no views, ignores handler
 * messages and does not register for bus events.
 */
package com.android.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

/**
 * 草稿箱页面
 */
public class DraftsActiviry extends BaseActivity {

    /**
     * Launches this screen from the given activity with a plain explicit Intent carrying no
     * extras.
     */
    public static void jump(Activity mActivity) {
        Intent intent = new Intent(mActivity, DraftsActiviry.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_drafts;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void subBusComming(EventCenter eventCenter) {

    }

    @Override
    public void handleMessage(Message msg) {

    }
}
