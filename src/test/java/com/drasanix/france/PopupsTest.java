/*
 * Robolectric tests for the app's popup activities: exit, social, rate, about, feedback, channel
 * report, update, download, application and affiliate ads, earning, web and video ads, redirect
 * and progress. Before each test the local file host is started and DataParsing_Utils.dataParsing
 * loads the settings the popups display. Each test opens a popup with open(), using either the
 * intent the app started or a bare intent. It then clicks buttons with click(), which returns the
 * next activity the popup started, and checks that intent's action, component or data. Several
 * tests change static model fields or stored preferences before opening a popup, and the popup
 * reads that state.
 */
package com.drasanix.france;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.IPTVModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.AffiliateAdsModel;
import com.drasanix.france.models.dialog.ApplicationAdsModel;
import com.drasanix.france.models.dialog.MoreAppsModel;
import com.drasanix.france.models.dialog.RateAppModel;
import com.drasanix.france.models.dialog.ShareAppModel;
import com.drasanix.france.models.dialog.SocialModel;
import com.drasanix.france.models.dialog.EarningModel;
import com.drasanix.france.models.dialog.RedirectAppModel;
import com.drasanix.france.models.dialog.WebAndVideoAdsModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.player.ExoVideoPlayer;
import com.drasanix.france.popup.AboutPopup;
import com.drasanix.france.popup.AffiliateAdsPopup;
import com.drasanix.france.popup.ApplicationAdsPopup;
import com.drasanix.france.popup.ChannelReportPopup;
import com.drasanix.france.popup.CustomProgressPopup;
import com.drasanix.france.popup.DownloadAppPopup;
import com.drasanix.france.popup.EarningPopup;
import com.drasanix.france.popup.ExitPopup;
import com.drasanix.france.popup.FeedbackPopup;
import com.drasanix.france.popup.RateAppPopup;
import com.drasanix.france.popup.RedirectAppPopup;
import com.drasanix.france.popup.SocialPopup;
import com.drasanix.france.popup.UpdateAppPopup;
import com.drasanix.france.popup.WebAndVideoAdsPopup;
import com.drasanix.france.utils.DataParsing_Utils;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    /**
     * Application context, used for the package manager, the clipboard and the files directory.
     */
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void settings() throws Exception {
        local.FileHost.start();
        // Loads the configured settings, so the popups show the texts and links these tests
        // expect.
        DataParsing_Utils.dataParsing(app);
    }

    /** Starts the popup with the intent the app sent (checked to name it), or a bare one. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // An intent that names a component must name this popup; bare intents are allowed for
        // popups opened directly.
        if (intent.getComponent() != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String query(Intent mail, String key) {
        String uri = mail.getDataString();
        // The value starts just after "key=" and ends at the next '&' or at the end of the string,
        // then is URI-decoded. For example, "…&subject=Feedback&body=x" with key "subject" gives
        // "Feedback". The key must be present.
        int start = uri.indexOf(key + "=") + key.length() + 1, end = uri.indexOf('&', start);
        return Uri.decode(uri.substring(start, end < 0 ? uri.length() : end));
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * A download must be sent to DownloadAppPopup with a serializable "download_model" extra,
     * which is returned for checking.
     */
    static DownloadAsyncTaskModel download(Intent intent) {
        assertEquals(DownloadAppPopup.class.getName(), intent.getComponent().getClassName());
        return (DownloadAsyncTaskModel) intent.getSerializableExtra("download_model");
    }

    /**
     * Tests that expect a download intent grant this permission before opening the popup.
     */
    void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void backOnHomeOpensExitWhoseButtonsWork() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pressing back on the home screen starts the exit popup instead of leaving.
        home.onBackPressed();
        ExitPopup exit = open(ExitPopup.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Do you want to leave?", text(exit, R.id.txt_Description));
        assertEquals(SocialPopup.class.getName(), click(exit, R.id.btn_Social).getComponent().getClassName());
        assertEquals(Uri.parse("http://127.0.0.1:8701/web/apps.html"), click(exit, R.id.btn_More_apps).getData());
        Intent share = click(exit, R.id.btn_Share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Watch French TV with this app"));
        // Back is ignored on the exit popup, so it stays open until a button is pressed.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        Intent leave = click(exit, R.id.btn_Yes);
        // Yes starts an intent in the home category and finishes the popup.
        assertTrue(leave.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitHidesThePanelWhenNoShortcutIsConfigured() {
        // The chained assignment turns off all four shortcut flags, and with none left the share
        // panel is hidden.
        SocialModel.is_social = RateAppModel.is_rate_app = ShareAppModel.is_share_app = MoreAppsModel.is_more_app = false;
        ExitPopup exit = open(ExitPopup.class, new Intent());
        assertFalse(shown(exit, R.id.ll_share_panel));
        click(exit, R.id.btn_No);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void socialFromExitListsTheConfiguredLinks() {
        ExitPopup exit = open(ExitPopup.class, new Intent());
        SocialPopup social = open(SocialPopup.class, click(exit, R.id.btn_Social));
        // The social buttons are siblings of the description view. Their texts are gathered in
        // order, and the one labelled Twitter is kept for clicking.
        ViewGroup body = (ViewGroup) social.findViewById(R.id.txt_Description).getParent();
        Button twitter = null;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < body.getChildCount(); i++) {
            if (!(body.getChildAt(i) instanceof Button)) continue;
            Button button = (Button) body.getChildAt(i);
            names.append(button.getText()).append(' ');
            if (button.getText().equals("Twitter")) twitter = button;
        }
        // The trailing space comes from appending a space after every name.
        assertEquals("Facebook Twitter YouTube ", names.toString());
        twitter.performClick();
        assertEquals(Uri.parse("http://127.0.0.1:8701/web/twitter.html"), shadowOf(social).getNextStartedActivity().getData());
    }

    @Test
    public void rateFromExitOpensTheStorePage() {
        ExitPopup exit = open(ExitPopup.class, new Intent());
        RateAppPopup rate = open(RateAppPopup.class, click(exit, R.id.btn_Rate));
        assertEquals("Do you like the app? Rate it.", text(rate, R.id.txt_Description));
        assertEquals(Uri.parse("market://details?id=com.drasanix.france"), click(rate, R.id.btn_Yes).getData());
    }

    @Test
    public void aboutShowsItsTextAndCloses() {
        AboutPopup about = open(AboutPopup.class, new Intent());
        assertEquals("About", text(about, R.id.txt_Title));
        assertFalse(shown(about, R.id.btn_Yes));
        click(about, R.id.btn_No);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackMailsTheConfiguredAddressWithSubjectAndId() {
        // The player id is set so the mail body can be checked for it.
        OneSignal.userId = "player-7";
        FeedbackPopup feedback = open(FeedbackPopup.class, new Intent());
        Intent mail = click(feedback, R.id.btn_Yes);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String uri = mail.getDataString();
        // The mail URI carries the configured address, a cc, the subject and the body as query
        // parts.
        assertTrue(uri, uri.startsWith("mailto:feedback@drasanix.example?cc=cc@drasanix.example&subject=Feedback&body="));
        assertTrue(query(mail, "body").contains("MY ID : player-7"));
        assertTrue(feedback.isFinishing());

        // An address stored in preferences replaces the configured one the next time the popup
        // opens.
        SharedPreferenceManager.putString(SharedPreferenceManager.FEEDBACK_EMAIL_ID, "stored@drasanix.example");
        feedback = open(FeedbackPopup.class, new Intent());
        assertTrue(click(feedback, R.id.btn_Yes).getDataString().startsWith("mailto:stored@drasanix.example?cc=cc@"));
    }

    @Test
    public void channelReportMailsChannelAndCurrentPlaylist() {
        IPTVModel playlist = new IPTVModel();
        playlist.setPlaylist_Url("http://127.0.0.1:8701/playlists/fr.m3u");
        // The saved playlist list is stored so the report can name the playlist's URL in its body.
        SharedPreferenceManager.putIPTVList(SharedPreferenceManager.IPTV_LIST, List.of(playlist));
        ChannelReportPopup report = open(ChannelReportPopup.class, new Intent()
                .putExtra("stream_title", "France Info").putExtra("stream_url", "http://127.0.0.1:8701/media/info.m3u8"));
        assertEquals("Do you want to write about \"France Info\"?", text(report, R.id.txt_Description));
        Intent mail = click(report, R.id.btn_Yes);
        assertTrue(mail.getDataString().startsWith("mailto:report@drasanix.example?cc=cc@drasanix.example&subject="));
        assertTrue(query(mail, "subject").startsWith("Channel Report : com.drasanix.france"));
        String body = query(mail, "body");
        assertTrue(body, body.contains("MY ID : " + OneSignal.userId) && body.contains("Channel : http://127.0.0.1:8701/media/info.m3u8")
                && body.contains("Playlist : http://127.0.0.1:8701/playlists/fr.m3u"));
        // Unlike feedback, the report popup stays open after sending.
        assertFalse(report.isFinishing());
    }

    @Test
    public void updateShowsOnlyForAHigherVersionCodeAndDownloadsItsApk() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The installed version is not older than the configured one, so no update popup starts.
        assertNull(shadowOf(home).getNextStartedActivity());
        UpdateAppPopup update = open(UpdateAppPopup.class, new Intent());
        assertEquals("You have the latest version.", text(update, R.id.txt_Description));
        assertFalse(shown(update, R.id.btn_Yes) || shown(update, R.id.btn_Neutral));

        // Setting the installed versionCode to 0 makes the configured version higher, so the next
        // home screen starts the update popup.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        update = open(UpdateAppPopup.class, shadowOf(home).getNextStartedActivity());
        assertEquals("The new version loads the channels faster.", text(update, R.id.txt_Description));
        DownloadAsyncTaskModel model = download(click(update, R.id.btn_Yes));
        assertEquals("http://127.0.0.1:8701/apk/update.apk", model.download_URL);
        assertEquals("france-update.apk", model.fileName);
        assertEquals("Downloading the update...", model.progress_Downloading_Message);
        assertEquals("UPDATE APP", model.request_From);
        // The neutral button opens the configured guide page.
        assertEquals(Uri.parse("http://127.0.0.1:8701/web/guide.html"), click(update, R.id.btn_Neutral).getData());
    }

    Intent finishDownload(DownloadAppPopup popup) throws InterruptedException {
        // Polls at most 100 times with a 50 ms sleep, about five seconds, idling the main looper
        // so progress and completion callbacks run. It returns what the popup started, or null.
        for (int i = 0; i < 100 && !popup.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(popup.isFinishing());
        return shadowOf(popup).getNextStartedActivity();
    }

    @Test
    public void apkDownloadFromTheLocalHostReachesTheInstaller() throws Exception {
        DownloadAsyncTaskModel model = new DownloadAsyncTaskModel();
        model.download_URL = "http://127.0.0.1:8701/apk/update.apk";
        model.fileName = "france-update.apk";
        DownloadAppPopup popup = open(DownloadAppPopup.class, new Intent().putExtra("download_model", model));
        Intent install = finishDownload(popup);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a file-provider URI, not a raw file path.
        assertEquals("content://com.drasanix.france.fileprovider/downloads/france-update.apk", install.getDataString());
        assertEquals(100, popup.progressBar.getProgress());
        // The saved file must match the hosted file byte for byte.
        File file = new File(app.getExternalFilesDir("Download"), "france-update.apk");
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(Paths.get("stubs/local/files/apk/update.apk")), Files.readAllBytes(file.toPath())));

        model.download_URL = "http://127.0.0.1:8701/apk/missing.apk";
        // A missing file finishes the popup without starting an installer and shows the HTTP
        // status in a toast.
        assertNull(finishDownload(open(DownloadAppPopup.class, new Intent().putExtra("download_model", model))));
        assertEquals("Download failed : HTTP 404", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationAdInstallsOrOpensTheApp() {
        ApplicationAdsModel ad = new ApplicationAdsModel();
        ad.package_id = "com.example.partner";
        ad.download_url = "http://127.0.0.1:8701/apk/update.apk";
        ad.website_url = "market://details?id=com.example.partner";
        grantStorage();
        // The package is not installed yet, so the button offers to install. The file name comes
        // from the last part of the download URL.
        ApplicationAdsPopup popup = open(ApplicationAdsPopup.class, new Intent().putExtra("extra_model", ad));
        assertEquals("INSTALL NOW", text(popup, R.id.btn_Yes));
        DownloadAsyncTaskModel model = download(click(popup, R.id.btn_Yes));
        assertEquals("APPLICATION ADS", model.request_From);
        assertEquals("update.apk", model.fileName);

        PackageInfo info = new PackageInfo();
        info.packageName = ad.package_id;
        // Registers the package with a launcher activity, so the popup sees it as installed and
        // launchable.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(ad.package_id, ad.package_id + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        popup = open(ApplicationAdsPopup.class, new Intent().putExtra("extra_model", ad));
        assertEquals("OPEN NOW", text(popup, R.id.btn_Yes));
        // Now the button launches the partner package instead of downloading it.
        assertEquals(ad.package_id, click(popup, R.id.btn_Yes).getComponent().getPackageName());
    }

    @Test
    public void earningCopiesTheReferralCodeAndDownloadsTheApp() {
        EarningModel earning = new EarningModel();
        earning.full_title = "Earn coins";
        earning.referral_code = "FR-42";
        earning.application_package_id = "com.example.coins";
        earning.application_download_url = "http://127.0.0.1:8701/apk/update.apk";
        earning.website_url = "http://127.0.0.1:8701/web/guide.html";
        earning.is_system_browser = true;
        grantStorage();
        EarningPopup popup = open(EarningPopup.class, new Intent().putExtra("extra_model", earning));
        // The description ends with the referral code. Pressing Yes both starts the download and
        // copies the code to the clipboard, as the later asserts check.
        assertTrue(text(popup, R.id.txt_Description).endsWith("Referral code : FR-42"));
        DownloadAsyncTaskModel model = download(click(popup, R.id.btn_Yes));
        assertEquals("EARNING", model.request_From);
        assertEquals("APP Downloading", model.progress_Downloading_Message);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FR-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // With is_system_browser set, the neutral button opens the website with a plain view
        // intent.
        assertEquals(Uri.parse(earning.website_url), click(popup, R.id.btn_Neutral).getData());
    }

    @Test
    public void earningThumbWithAStreamPlaysItWithTheTrialTexts() throws Exception {
        // Marks the player's guides as seen so they do not cover the player during the test.
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_REPORT_CHANNEL, true);
        SharedPreferenceManager.putBoolean(SharedPreferenceManager.SHOWCASE_VIDEO_PLAYER_CHROMECAST, true);
        MainActivity home = HomeTest.start();
        // Selects the sixth tab and opens its "Earn Points" item, which starts the earning popup.
        home.tabLayout.selectTab(home.tabLayout.getTabAt(5));
        home.currentFrame.adapter.openItem(StartTest.names(home.currentFrame.adapter.thumbList).indexOf("Earn Points"));
        EarningPopup popup = open(EarningPopup.class, shadowOf(home).getNextStartedActivity());
        assertTrue(shown(popup, R.id.btn_Watch));
        // The watch button starts the player, and PlayerTest's helpers wait until it is ready.
        ExoVideoPlayer player = PlayerTest.open(click(popup, R.id.btn_Watch));
        PlayerTest.waitFor(() -> PlayerTest.ready(player));
        assertEquals("http://127.0.0.1:8701/media/clip.mp4", player.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The trial texts show above and below the video.
        assertEquals("Trial version", player.topTextView.getText().toString());
        assertTrue(player.topTextView.getVisibility() == View.VISIBLE && player.bottomTextView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void affiliateAdOpensItsWebsiteInTheSystemBrowser() {
        AffiliateAdsModel ad = new AffiliateAdsModel();
        ad.full_title = "Partner deal";
        ad.website_url = "http://127.0.0.1:8701/web/guide.html";
        ad.is_system_browser = true;
        AffiliateAdsPopup popup = open(AffiliateAdsPopup.class, new Intent().putExtra("extra_model", ad));
        assertEquals("Partner deal", text(popup, R.id.txt_Title));
        // With is_system_browser set, Yes opens the site through a view intent and not the in-app
        // browser.
        Intent web = click(popup, R.id.btn_Yes);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(ad.website_url), web.getData());
    }

    @Test
    public void webAndVideoAdOpensItsWebsiteInTheAppBrowser() {
        WebAndVideoAdsModel ad = new WebAndVideoAdsModel();
        ad.website_url = "http://127.0.0.1:8701/web/guide.html";
        ad.banner_url = "http://127.0.0.1:8701/images/banner.png";
        WebAndVideoAdsPopup popup = open(WebAndVideoAdsPopup.class, new Intent().putExtra("extra_model", ad));
        Intent web = click(popup, R.id.btn_Yes);
        // This ad opens its website in the app's own BrowserPage.
        assertEquals(BrowserPage.class.getName(), web.getComponent().getClassName());
        assertEquals(Uri.parse(ad.website_url), web.getData());
        click(popup, R.id.btn_No);
        assertTrue(popup.isFinishing());
    }

    @Test
    public void redirectOffersTheOtherAppsDownload() throws Exception {
        // Clears the redirect settings, then parses new ones from JSON into the static model the
        // popup reads.
        RedirectAppModel.reset();
        RedirectAppModel.parsing(new JSONObject("{\"package_id\":\"com.example.next\",\"download_url\":\"http://127.0.0.1:8701/apk/update.apk\","
                + "\"title\":\"We moved\",\"filename\":\"next.apk\",\"log_message\":\"Get our new app.\",\"progress_downloading_message\":\"Downloading\","
                + "\"progress_install_message\":\"Installing\"}"));
        grantStorage();
        RedirectAppPopup popup = open(RedirectAppPopup.class, new Intent());
        assertEquals("Get our new app.", text(popup, R.id.txt_Description));
        assertTrue(shown(popup, R.id.btn_Neutral));
        DownloadAsyncTaskModel model = download(click(popup, R.id.btn_Yes));
        assertEquals("next.apk", model.fileName);
        assertEquals("Installing", model.progress_Install_Message);
        // The neutral button opens the store page for the parsed package_id.
        assertEquals(Uri.parse("market://details?id=com.example.next"), click(popup, R.id.btn_Neutral).getData());
    }

    @Test
    public void progressPopupHoldsTheContextUntilCovered() {
        // The controller is kept so the popup can be driven through pause and stop after setup.
        org.robolectric.android.controller.ActivityController<CustomProgressPopup> controller = Robolectric.buildActivity(CustomProgressPopup.class).setup();
        // On setup the progress popup sets Project_Settings.context to itself.
        assertEquals(controller.get(), Project_Settings.context);
        // Once paused and stopped, the popup is finishing.
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }
}
