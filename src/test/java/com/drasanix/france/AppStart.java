package com.drasanix.france;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command: launches the launcher activity on Robolectric and prints what it shows.
 * mvn -B -q test -Dtest=AppStart
 * With -Dpush='{...}' it then hands the push stand-in an opened notification with that payload and prints what opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        local.FileHost.start();
        local.YoutubeApiHost.start();
        local.TokenServer.start();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " - " + activity.getTitle());
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.selectTab(tabs.getTabAt(i));
                RecyclerView grid = activity.findViewById(R.id.thumb_recycler_view);
                grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 1080, 4000);
                StringBuilder names = new StringBuilder();
                for (int j = 0; j < grid.getChildCount(); j++) {
                    TextView title = grid.getChildAt(j).findViewById(R.id.txt_Title);
                    names.append(j == 0 ? "" : ", ").append(title != null ? title.getText() : "[ad]");
                }
                System.out.println("Tab [" + tabs.getTabAt(i).getText() + "]: " + names);
            }
            if (System.getProperty("push") != null) {
                OneSignal.openNotification(new JSONObject(System.getProperty("push")));
                shadowOf(Looper.getMainLooper()).idle();
                Intent opened = shadowOf(activity).getNextStartedActivity();
                System.out.println("Push opened: " + (opened == null ? "nothing" : opened.getComponent() != null
                        ? opened.getComponent().getShortClassName() + " " + opened.getExtras() : opened.getAction() + " " + opened.getData()));
            }
        }
    }
}
