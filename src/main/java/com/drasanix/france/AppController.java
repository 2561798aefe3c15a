package com.drasanix.france;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drasanix.france.manager.NotificationOpenedManager;
import com.drasanix.france.utils.Ads_Utils;
import com.onesignal.OneSignal;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks {

    public static AppController mInstance;

    /** Activities started and not stopped; a rotation's stop and start don't bring the app to the foreground. */
    public int startedActivities;
    public boolean changingConfigurations;

    @Override
    public void onCreate() {
        mInstance = this;
        super.onCreate();
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedManager(this)).init();
        registerActivityLifecycleCallbacks(this);
    }

    /** The first activity started after none brings the app to the foreground: the app-open ad shows (or loads). */
    @Override
    public void onActivityStarted(Activity activity) {
        if (++startedActivities == 1 && !changingConfigurations && Ads_Utils.isAdsShown) Ads_Utils.showAdIfAvailable(activity);
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
