/*
 * Makes the tail of a TextView's text a tappable link that runs a callback.
 */
package com.android.project.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewUtil {
    public interface CallBackListener {
        void callBack();
    }

    /**
     * Shows text followed by link, and makes link a tappable span that calls back.
     */
    public static void callService(Context context, String text, String link, TextView textView, final CallBackListener listener) {
        SpannableString content = new SpannableString(text + link);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.callBack();
            }
        }, text.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(content);
        // Without LinkMovementMethod the span would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
