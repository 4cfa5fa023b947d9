package com.android.project.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.project.R;

import java.util.Locale;

public class ConUtil {
    // 系统语言是否为中文
    public static boolean isZhLanager() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    // 本应用的商店页面
    public static void gotoGooglePlay(Context context) {
        gotoStore(context, context.getPackageName());
    }

    // 相机应用的商店页面
    public static void gotoDaKaCameraGooglePlay(Context context) {
        gotoStore(context, context.getString(R.string.dakacamera_package));
    }

    private static void gotoStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed because context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a store app the start throws, the exception is dropped and nothing opens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    // 打开指定的应用
    public static void getLaunchApp(Context context, String packageName) {
        // null when the package is absent or has no launcher activity; nothing happens then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
