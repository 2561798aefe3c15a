package com.drasanix.france;

import android.app.Application;

import com.drasanix.france.manager.NotificationOpenedManager;
import com.onesignal.OneSignal;

public class AppController extends Application {

    public static AppController mInstance;

    @Override
    public void onCreate() {
        mInstance = this;
        super.onCreate();
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedManager(this)).init();
    }
}
