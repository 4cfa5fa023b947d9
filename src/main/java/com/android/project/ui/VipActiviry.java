/*
 * Opens an activity that shows the activity_vip layout; setup, message handling and event-bus
 * callbacks all have empty bodies, so the screen has no behavior beyond its layout.
 */
package com.android.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseActivity;

public class VipActiviry extends BaseActivity {

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void jump(Activity activity){
        Intent intent=new Intent(activity,VipActiviry.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID(){
        return R.layout.activity_vip;
    }

    @Override
    protected void initViewsAndEvents(){

    }

    @Override
    public void handleMessage(Message msg){


    }


    @Override
    protected void subBusComming(EventCenter center){


    }

    @Override
    protected boolean isBindEventBusHere(){
        return false;
    }
}
