/*
 * Feedback form: tapping send trims the text, refuses it when empty, and sends it as the content
 * query parameter of a GET to the feedback endpoint. Success thanks the user and closes the
 * screen; any error shows a toast and keeps the text for another try.
 */
package com.android.project.ui.set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.android.project.R;
import com.android.project.http.lsn.OnResponseListener;
import com.android.project.http.util.NetRequest;
import com.android.project.ui.base.BaseActivity;

import java.util.Collections;

/**
 * Sends the user's feedback to the server.
 */
public class FeedBackActiviry extends BaseActivity {

    public static void jump(Context context) {
        context.startActivity(new Intent(context, FeedBackActiviry.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        final EditText text = findViewById(R.id.activity_feedback_text);
        findViewById(R.id.activity_feedback_sendBtn).setOnClickListener(v -> {
            String content = text.getText().toString().trim();
            // Whitespace-only input is caught here because the text was trimmed first.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // Object.class lets Gson accept any JSON answer; only success or failure matters to
            // this screen.
            NetRequest.getFormRequest("/talkingphoto/feedback", Collections.singletonMap("content", content), Object.class, new OnResponseListener() {
                @Override
                public void onComplete(Object result, int totalCount, String msg) {
                    Toast.makeText(FeedBackActiviry.this, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onInternError(int errorCode, String msg) {
                    Toast.makeText(FeedBackActiviry.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
