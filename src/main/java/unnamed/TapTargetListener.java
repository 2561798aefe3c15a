/*
 * Listener for a tap-target tutorial sequence on MainActivity. A step click opens the playlist
 * web-search address from PlaylistDetailModel, and ending the sequence, whether finished or
 * canceled, stores the same preference flag as true.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.drasanix.france.MainActivity;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.PlaylistDetailModel;
import com.drasanix.france.models.dialog.OfficialWebsiteModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.General_Utils;

public final class TapTargetListener implements TapTargetSequence.Listener {
    public final MainActivity activity;

    public TapTargetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSequenceStep(TapTarget tapTarget, boolean b) {
        Log.d("TapTargetView", "Clicked on " + tapTarget.id());
        // The static is_system_browser flag decides between the external browser through
        // General_Utils and the app's own BrowserPage activity, and both receive the same URL.
        if (PlaylistDetailModel.is_system_browser) {
            General_Utils.openBrowser(activity, Uri.parse(PlaylistDetailModel.playlist_web_search));
        } else {
            Intent intent = new Intent(activity, BrowserPage.class);
            intent.setData(Uri.parse(PlaylistDetailModel.playlist_web_search));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onSequenceFinish() {
        SharedPreferenceManager.putBoolean("showcase_add_playlist_web_search_fab",true);
    }

    @Override
    public void onSequenceCanceled(TapTarget tapTarget) {
        SharedPreferenceManager.putBoolean("showcase_add_playlist_web_search_fab",true);
    }
}
