/*
 * Displays the title and loads the URL that jump passes as Intent extras, in a WebView.
 */
package com.android.project.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.ui.base.BaseActivity;

/**
 * Shows a title and a web page.
 */
public class WebviewActivity extends BaseActivity {

    /**
     * title and url are read back under these same keys in initViewsAndEvents.
     */
    public static void jump(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.activity_web_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.activity_web_webView)).loadUrl(getIntent().getStringExtra("url"));
    }
}
