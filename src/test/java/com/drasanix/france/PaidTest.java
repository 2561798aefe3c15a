/*
 * Tests of paid features: the cast popup, the other-player popup and purchase restore. Before each
 * test, billing and the static purchase flags are reset to unpaid and the settings are parsed
 * again. A purchase arrives either through in-app billing or through a companion purchase app.
 * When that app is installed, it is sent an explicit intent and its answer is fed back through
 * onNewIntent. started() walks the application's queue of started activities to find the one aimed
 * at a target. Tests check purchases both in the static fields of Supports_Availability_Model and
 * in shared preferences, and only the preferences outlast a restart.
 */
package com.drasanix.france;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.Thumblist_Settings;
import com.drasanix.france.models.dialog.InappPurchaseSettingsModel;
import com.drasanix.france.models.dialog.support.OtherPlayerModel;
import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.models.dialog.support.PurchaseRestoreModel;
import com.drasanix.france.popup.ChromecastPopup;
import com.drasanix.france.popup.ChromecastVideoPopup;
import com.drasanix.france.popup.DownloadAppPopup;
import com.drasanix.france.popup.OtherPlayerPopup;
import com.drasanix.france.popup.PurchaseRestorePopup;
import com.drasanix.france.utils.DataParsing_Utils;
import com.drasanix.france.utils.Stream_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Paid features: cast, other player and restore on the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaidTest {

    /**
     * Used by the helpers and tests to read started activities and to reach the package manager.
     */
    Application app;

    @Before
    public void loadSettings() {
        app = RuntimeEnvironment.getApplication();
        // Nothing counts as bought until a test calls grantForTest.
        BillingProcessor.resetForTest();
        // These static fields keep their values from one test to the next, so each is put back to
        // its unpaid or default value here.
        PurchaseRestoreModel.is_Restored = false;
        Supports_Availability_Model.is_cast_session_free_support = false;
        OtherPlayerModel.CURRENT_PLAYER = OtherPlayerModel.SMART_PLAYER;
        // The player's one-time guides are marked as seen, so an ExoVideoPlayer built in these
        // tests does not stop at a guide.
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, true);
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, true);
        // The settings are parsed again, so thumbs and purchase settings start from the parsed
        // data rather than from changes made by an earlier test.
        DataParsing_Utils.dataParsing(app);
    }

    /**
     * Returns null for a view that is GONE or INVISIBLE, so the tests assert null for a hidden
     * button.
     */
    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /** The next activity started towards target (ads and other screens started meanwhile are skipped). */
    Intent started(String target) {
        // Each intent is taken off the queue as it is checked. Intents before the match are
        // discarded and cannot be asked for again.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Implicit intents aimed at a package have no component, so the package name is
            // compared instead.
            String to = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getPackage();
            if (target.equals(to) || target.equals(intent.getAction())) return intent;
        }
        // Reached when the queue runs dry without a match.
        throw new AssertionError("nothing started towards " + target);
    }

    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void installCompanionApp() {
        // Registering a package with this name makes the package manager report it as installed.
        // That is what switches buying and restoring to the companion-app path.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.purchase.core";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Play billing is used when the purchase package is the app's own. */
    void billingInApp() {
        InappPurchaseSettingsModel.purchase_package_id = app.getPackageName();
    }

    /** Plays the premium stream thumb of the settings the way a tap on it does. */
    void playEuroNews() {
        // play_Stream receives the same arguments a tap passes for the matching News thumb,
        // leaving the started intent in the application's queue for player() to pick up.
        for (ThumbModel thumb : Thumblist_Settings.findThumbByName("News").thumbList)
            if (thumb.name.equals("Euro News"))
                Stream_Utils.play_Stream(app, thumb, thumb.is_premium, thumb.stream_video_url, thumb.name, "", thumb.stream_video_url, "", null);
    }

    ExoVideoPlayer player() {
        // Builds and sets up the player from the intent that was started towards it. If no such
        // intent was started, started() throws an AssertionError.
        return Robolectric.buildActivity(ExoVideoPlayer.class, started(ExoVideoPlayer.class.getName())).setup().get();
    }

    static boolean stored(String key) {
        // Reads the stored flag, false when it was never written.
        return SharedPreferenceManager.get_SharePreferences().getBoolean(key, false);
    }

    @Test
    public void unpaidCastOffersBuyAndTheInstallDialogOfThePurchaseApp() {
        assertFalse(Supports_Availability_Model.is_purchased_cast);
        // Unpaid with cast session-free support off, the popup shows BUY and NO, hides the neutral
        // button and shows the buy text.
        ChromecastPopup popup = Robolectric.buildActivity(ChromecastPopup.class).setup().get();
        assertEquals("BUY", text(popup, R.id.btn_Yes));
        assertEquals("NO", text(popup, R.id.btn_No));
        assertEquals(null, text(popup, R.id.btn_Neutral));
        assertEquals("Buy casting to watch on your TV.", text(popup, R.id.txt_Description));

        // With no companion app installed, BUY offers to install the purchase app.
        popup.yesButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Install Now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button opens the purchase web page through an ACTION_VIEW intent instead.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("http://127.0.0.1:8701/paid/purchase.html", started(Intent.ACTION_VIEW).getDataString());

        // With storage permission already granted, Install Now starts the download at once. The
        // other-player test covers the case where the permission must first be requested.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        popup.yesButton.performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // DownloadAppPopup receives the APK URL, file name and progress message in a serialized
        // model. No purchase is recorded by this.
        DownloadAsyncTaskModel download = (DownloadAsyncTaskModel) started(DownloadAppPopup.class.getName()).getSerializableExtra("download_model");
        assertEquals("http://127.0.0.1:8701/paid/purchase.apk", download.download_URL);
        assertEquals("purchase.apk", download.fileName);
        assertEquals("Downloading the purchase app...", download.progress_Downloading_Message);
        assertFalse(Supports_Availability_Model.is_purchased_cast);
    }

    @Test
    public void otherPlayerInstallWaitsForTheStoragePermission() {
        OtherPlayerPopup popup = Robolectric.buildActivity(OtherPlayerPopup.class).setup().get();
        assertEquals("BUY", text(popup, R.id.btn_Yes));
        popup.btnYes.performClick();
        // Without storage permission, Install Now requests it with request code 333 rather than
        // downloading.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(333, shadowOf(popup).getLastRequestedPermission().requestCode);
        // A result of 0 equals PackageManager.PERMISSION_GRANTED, so the download popup starts as
        // it would after the user allowed access.
        popup.onRequestPermissionsResult(333, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        DownloadAsyncTaskModel download = (DownloadAsyncTaskModel) started(DownloadAppPopup.class.getName()).getSerializableExtra("download_model");
        assertEquals("http://127.0.0.1:8701/paid/purchase.apk", download.download_URL);
        // The neutral button of the install dialog closes it.
        click(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void billingEndsUnpaidUntilATestPaysAndThePurchaseSurvivesARestart() {
        MainActivity home = HomeTest.start();
        // purchase_package_id now points at the app itself, so the popups take the in-app billing
        // path.
        billingInApp();
        ChromecastPopup cast = Robolectric.buildActivity(ChromecastPopup.class).setup().get();
        cast.yesButton.performClick();
        assertFalse(Supports_Availability_Model.is_purchased_cast);
        // Choosing the other player while it is unpaid starts OtherPlayerPopup and leaves
        // CURRENT_PLAYER unchanged.
        HomeTest.choosePlayer(home, "Other player app");
        OtherPlayerPopup other = Robolectric.buildActivity(OtherPlayerPopup.class, started(OtherPlayerPopup.class.getName())).setup().get();
        assertEquals(OtherPlayerModel.SMART_PLAYER, OtherPlayerModel.CURRENT_PLAYER);
        // With nothing granted, the billing flow ends without setting the flag in memory or in
        // preferences.
        other.btnYes.performClick();
        assertFalse(Supports_Availability_Model.is_purchased_other_player);
        assertFalse(stored("is_purchased_other_player"));

        // After the grant, the same button completes the purchase, and the popup changes to show
        // only an OK button.
        BillingProcessor.grantForTest("other_player");
        other.btnYes.performClick();
        assertTrue(Supports_Availability_Model.is_purchased_other_player);
        assertEquals("OK", text(other, R.id.btn_No));
        assertEquals(null, text(other, R.id.btn_Yes));

        // The restart keeps the other-player purchase from preferences, while cast stays unpaid.
        home = HomeTest.start();
        assertTrue(Supports_Availability_Model.is_purchased_other_player);
        assertFalse(Supports_Availability_Model.is_purchased_cast);
        HomeTest.choosePlayer(home, "Other player app");
        HomeTest.tile(home, 1).performClick();
        Intent view = started(Intent.ACTION_VIEW);
        assertEquals("video/*", view.getType());
        assertEquals("http://127.0.0.1:8701/media/clip.mp4", view.getDataString());
    }

    @Test
    public void restoreFindsNothingWhenUnpaid() {
        billingInApp();
        PurchaseRestorePopup popup = Robolectric.buildActivity(PurchaseRestorePopup.class).setup().get();
        assertEquals("Restore what you bought.", text(popup, R.id.txt_Description));
        // The restore runs through billing and finds nothing. The popup still shows its done text
        // and a CLOSE button, while all three purchase flags stay false in memory and in
        // preferences.
        popup.yesButton.performClick();
        assertEquals("Restore done: what you bought is unlocked.", text(popup, R.id.txt_Description));
        assertEquals("CLOSE", text(popup, R.id.btn_No));
        assertFalse(Supports_Availability_Model.is_purchased_cast || Supports_Availability_Model.is_purchased_other_player || Supports_Availability_Model.is_purchased_remove_ads);
        assertFalse(stored("is_purchased_cast") || stored("is_purchased_other_player") || stored("is_purchased_remove_ads"));
    }

    @Test
    public void restoreThroughTheCompanionAppAppliesItsList() {
        installCompanionApp();
        PurchaseRestorePopup popup = Robolectric.buildActivity(PurchaseRestorePopup.class).setup().get();
        popup.yesButton.performClick();
        // With the companion app installed, restore sends it an explicit intent. Its purchase_List
        // extra is JSON naming the SKUs, cast_feature among them.
        Intent out = started("com.purchase.core.PurchaseActivity");
        assertTrue(out.getStringExtra("purchase_List").contains("\"inapp_sku\" : \"cast_feature\""));

        // The reply holds one entry per SKU with its is_Purchased value. Only cast_feature is
        // true, so only cast is unlocked, and the remove_ads entry marked false leaves that flag
        // off.
        popup.onNewIntent(new Intent().putExtra("purchase_List", "{\"Purchase_List\":{\"Purchase_1\":{\"inapp_sku\":\"remove_ads\",\"is_Purchased\":false},"
                + "\"Purchase_3\":{\"inapp_sku\":\"cast_feature\",\"is_Purchased\":true}}}"));
        assertTrue(Supports_Availability_Model.is_purchased_cast && stored("is_purchased_cast"));
        assertFalse(Supports_Availability_Model.is_purchased_remove_ads || stored("is_purchased_remove_ads"));
        assertEquals("CLOSE", text(popup, R.id.btn_No));
    }

    @Test
    public void sessionFreeUnlockLastsForTheSessionOnly() {
        // With session-free support on, the popup also shows a SESSION FREE neutral button.
        Supports_Availability_Model.is_cast_session_free_support = true;
        ActivityController<ChromecastPopup> controller = Robolectric.buildActivity(ChromecastPopup.class).setup();
        ChromecastPopup popup = controller.get();
        assertEquals("SESSION FREE", text(popup, R.id.btn_Neutral));
        // The neutral button starts an ACTION_CHOOSER intent. The popup then goes through pause,
        // stop, restart, start and resume, as it would when returning from the chooser.
        popup.neutralButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, started(Intent.ACTION_CHOOSER).getAction());
        controller.pause().stop().restart().start().resume();
        // Cast is unlocked in memory only, and nothing is written to preferences.
        assertTrue(Supports_Availability_Model.is_purchased_cast);
        assertFalse(stored("is_purchased_cast"));

        // Launching the home screen again clears the session unlock.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(Supports_Availability_Model.is_purchased_cast);
    }

    @Test
    public void companionAppIntentsCarryWhatTheCodePutsInThem() {
        installCompanionApp();
        // A second installed package gives the cast step an app to send the stream to.
        PackageInfo castApp = new PackageInfo();
        castApp.packageName = "com.example.cast";
        shadowOf(app.getPackageManager()).installPackage(castApp);
        playEuroNews();
        // While cast is unpaid, the player hides its cast button.
        assertEquals(View.GONE, player().chromecastButtonContainer.getVisibility());
        ChromecastPopup popup = Robolectric.buildActivity(ChromecastPopup.class).setup().get();
        popup.yesButton.performClick();
        Intent out = started("com.purchase.core.PurchaseActivity");
        // The purchase intent names the companion app's activity explicitly. It carries the
        // calling popup's class name, the parsing type, the app package as parsing ID and the SKU,
        // and it has FLAG_ACTIVITY_CLEAR_TOP set.
        assertEquals("com.purchase.core", out.getComponent().getPackageName());
        assertEquals("popup.ChromecastPopup", out.getStringExtra("class_Name"));
        assertEquals("iptv", out.getStringExtra("parsing_Type"));
        assertEquals(app.getPackageName(), out.getStringExtra("parsing_ID"));
        assertEquals("cast_feature", out.getStringExtra("inapp_sku"));
        assertTrue((out.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // A reply with isPurchased false changes nothing. Only the reply with true sets the flag
        // in memory and in preferences.
        popup.onNewIntent(new Intent().putExtra("inapp_sku", "cast_feature").putExtra("isPurchased", false));
        assertFalse(Supports_Availability_Model.is_purchased_cast);
        popup.onNewIntent(new Intent().putExtra("inapp_sku", "cast_feature").putExtra("isPurchased", true));
        assertTrue(Supports_Availability_Model.is_purchased_cast && stored("is_purchased_cast"));

        assertEquals("OK", text(popup, R.id.btn_No));

        // The stream is played again after the purchase, so a new player is built and now shows
        // its cast button.
        playEuroNews();
        ExoVideoPlayer player = player();
        assertEquals(View.VISIBLE, player.chromecastButtonContainer.getVisibility());
        player.chromecastButtonContainer.performClick();
        ChromecastVideoPopup video = Robolectric.buildActivity(ChromecastVideoPopup.class, started(ChromecastVideoPopup.class.getName())).setup().get();
        video.yesButton.performClick();
        Intent cast = started("com.example.cast");
        assertEquals("http://127.0.0.1:8701/media/clip.mp4", cast.getDataString());
        assertEquals("video/*", cast.getType());
        assertEquals("Euro News", cast.getStringExtra("title"));
        assertArrayEquals(new String[]{"User-Agent", "Mozilla/5.0 (Linux; Android)"}, cast.getStringArrayExtra("headers"));
        assertArrayEquals(new String[]{"Referer", "http://127.0.0.1:8701/"}, cast.getStringArrayExtra("referer"));
    }
}
