/*
 * Settings screen whose only wired action opens the VIP screen.
 */
package com.android.project.ui.set;

import android.app.Activity;
import android.content.Intent;

import com.android.project.R;
import com.android.project.ui.VipActiviry;
import com.android.project.ui.base.BaseActivity;

/**
 * Settings, with the VIP entry.
 */
public class SetActiviry extends BaseActivity {

    public static void jump(Activity activity) {
        activity.startActivity(new Intent(activity, SetActiviry.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set;
    }

    @Override
    protected void initViewsAndEvents() {
        // In the lambda, this is the activity, which VipActiviry.jump receives.
        findViewById(R.id.activity_set_vipBtn).setOnClickListener(v -> VipActiviry.jump(this));
    }
}
