package com.drasanix.france;

import android.app.Application;

public class AppController extends Application {

    public static AppController mInstance;

    @Override
    public void onCreate() {
        mInstance = this;
        super.onCreate();
    }
}
