package com.android.project.util;

import com.android.project.App;
import com.android.project.R;

import java.util.Arrays;
import java.util.Locale;

public class CountryUtil {
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isEnglish() {
        return "en".equals(getLanguage());
    }

    /**
     * Whether the banner shows for the system language. English is left to the English switch,
     * so the list never holds it.
     */
    public static boolean isLanuageShow() {
        return Arrays.asList(App.getContext().getResources().getStringArray(R.array.banner_languages)).contains(getLanguage());
    }
}
