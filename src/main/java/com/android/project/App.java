package com.android.project;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the utils.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
