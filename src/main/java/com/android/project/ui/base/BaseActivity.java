/*
 * Template for the app's screens: onCreate sets the layout from getContentViewLayoutID, binds
 * views with ButterKnife, registers with EventBus when isBindEventBusHere returns true, and only
 * then calls initViewsAndEvents, so subclasses can use bound views and receive events there. Bus
 * events and mHandler messages are forwarded to overridable hooks, and permission answers go to
 * PermissionUtil. onDestroy undoes the binding and the registration and drops pending handler
 * messages.
 */
package com.android.project.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.project.pro.eventbus.EventCenter;
import com.android.project.util.PermissionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout, binds the views, joins the event bus when asked and hands
 * the handler's messages to the screen.
 */
public abstract class BaseActivity extends Activity {
    /**
     * Delivers messages on the main thread to handleMessage, which subclasses override.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };
    private Unbinder unbinder;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Called on the main thread for each EventCenter posted while this screen is registered.
     */
    protected void subBusComming(EventCenter eventCenter) {
    }

    public void handleMessage(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutID());
        // Kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        // Runs last, once the layout, bindings and bus registration exist.
        initViewsAndEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        subBusComming(eventCenter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets a waiting PermissionUtil callback receive the user's answer.
        PermissionUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    protected void initCommonWindow() {
        fullScreen();
    }

    protected void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Registration only happened when isBindEventBusHere returned true, so it is checked
        // before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A null token removes every queued message and callback, so none runs on a destroyed
        // screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
