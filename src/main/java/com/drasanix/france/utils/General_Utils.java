/*
 * Static helpers shared by the screens: colour and size arithmetic, favourite and password thumb
 * lists kept as Gson JSON in the shared preferences, package, permission and version checks, and
 * intents for sharing, more apps and web pages. updateDrawerItems shows drawer items from the
 * flags of the settings models that DataParsing_Utils fills. actionOnItemSelect then starts the
 * matching popup or goes through shareApp, moreApps and openPage, which all end in openBrowser or
 * BrowserPage. The consent helper stores the ad consent status. getFilePathFromUri turns a file or
 * content URI into a readable path.
 */
package com.drasanix.france.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drasanix.france.R;
import com.drasanix.france.manager.SharedPreferenceManager;
import com.drasanix.france.models.FavoriteThumbTypeToken;
import com.drasanix.france.models.PasswordThumbTypeToken;
import com.drasanix.france.models.Supports_Availability_Model;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.models.dialog.AboutAppModel;
import com.drasanix.france.models.dialog.FeedbackSupportModel;
import com.drasanix.france.models.dialog.LiveSupportModel;
import com.drasanix.france.models.ads.Admob_Settings;
import com.drasanix.france.models.dialog.MoreAppsModel;
import com.drasanix.france.models.dialog.OfficialWebsiteModel;
import com.drasanix.france.models.dialog.PrivacyPolicyModel;
import com.drasanix.france.models.dialog.RateAppModel;
import com.drasanix.france.models.dialog.ShareAppModel;
import com.drasanix.france.models.dialog.SocialModel;
import com.drasanix.france.models.dialog.UserCommunityModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.popup.AboutPopup;
import com.drasanix.france.popup.ChromecastPopup;
import com.drasanix.france.popup.ExitPopup;
import com.drasanix.france.popup.FeedbackPopup;
import com.drasanix.france.popup.OtherPlayerPopup;
import com.drasanix.france.popup.PurchaseRestorePopup;
import com.drasanix.france.popup.RateAppPopup;
import com.drasanix.france.popup.SocialPopup;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class General_Utils {

    /** A random colour of the material shade (array "mdcolor_" + shade), grey when there is none. */
    public static int getRandomMaterialColor(Context context, String shade) {
        // getIdentifier returns 0 when no such array exists; shade "500", for example, looks up
        // "mdcolor_500".
        int arrayId = context.getResources().getIdentifier("mdcolor_" + shade, "array", context.getPackageName());
        if (arrayId == 0) return Color.GRAY;
        TypedArray colors = context.getResources().obtainTypedArray(arrayId);
        // Math.random() is below 1, so the index stays within 0..length-1; with 10 colours and
        // 0.57 it picks index 5.
        int color = colors.getColor((int) (Math.random() * colors.length()), Color.GRAY);
        // The TypedArray must not be used after recycle, so the colour is read first.
        colors.recycle();
        return color;
    }

    /** Grid columns of the YouTube list: one per 180dp of screen width, at least one. */
    public static int recyclevieeNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3 is 360 dp, giving 2 columns; 540 px at density 2 is 270
        // dp, truncated to 1. Screens narrower than 180 dp would give 0, so max keeps it at 1.
        return Math.max(1, (int) (displayMetrics.widthPixels / displayMetrics.density / 180));
    }

    public static int pxFromDp(Context context, float dp) {
        // The cast truncates: 10.5 dp at density 1.5 is 15.75, giving 15 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpFromPx(Context context, float px) {
        // Example: 45 px at density 3 gives 15 dp, again truncated.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /** Adds the thumb to the stored favourites when it is a favourite, else removes every match of it. */
    public static void storeToFavoriteList(ThumbModel thumb) {
        storeToList(SharedPreferenceManager.FAVORITE_THUMB_LIST, new FavoriteThumbTypeToken().getType(), thumb, thumb.is_favorite);
    }

    /** Same for the password-protected thumbs, keyed on is_password_protected. */
    public static void storeToPasswordProtectedList(ThumbModel thumb) {
        storeToList(SharedPreferenceManager.PASSWORD_PROTECTED_THUMB_LIST, new PasswordThumbTypeToken().getType(), thumb, thumb.is_password_protected);
    }

    private static void storeToList(String key, Type type, ThumbModel thumb, boolean add) {
        String json = SharedPreferenceManager.get_SharePreferences().getString(key, "");
        // Nothing is parsed from an empty string, and Gson returns null for JSON "null"; both
        // cases start from a new list.
        List<ThumbModel> list = json.isEmpty() ? null : new Gson().fromJson(json, type);
        if (list == null) list = new ArrayList<>();
        // Walks backwards so that removing index i never shifts an element not yet checked.
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).isMatch(thumb)) list.remove(i);
        // Removing every match first keeps at most one entry per thumb, by isMatch, and moves a
        // re-added thumb to the end. Example: [A, B, A'] where A' matches A, adding A gives [B,
        // A].
        if (add) list.add(thumb);
        SharedPreferenceManager.putThumbList(key, list);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // yields false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBrowser(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the URI, a toast is shown instead of letting the exception
            // escape.
            Toast.makeText(context, "No app can open " + uri, Toast.LENGTH_LONG).show();
        }
    }

    /** True when the permission is granted; else it is requested with the request code. */
    public static boolean checkPermission(Activity activity, String permission, int requestCode, boolean flag) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) return true;
        // false means the request is only on its way; the answer arrives in the activity's
        // onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package lookup fails.
            return 0;
        }
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The Play Store link is built from this app's own package name and follows the message on
        // a new line.
        share.putExtra(Intent.EXTRA_TEXT, ShareAppModel.share_message_app + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser makes the system show the picker each time rather than using a default
        // app.
        activity.startActivity(Intent.createChooser(share, "Share"));
    }

    public static void moreApps(Activity activity) {
        String url = MoreAppsModel.more_app_url;
        // A null or empty configured URL falls back to a market search for the developer_id
        // publisher.
        if (url == null || url.isEmpty()) url = "market://search?q=pub:" + MoreAppsModel.developer_id;
        openBrowser(activity, Uri.parse(url));
    }

    /** Shows the drawer items the settings turn on. */
    public static void updateDrawerItems(Menu menu) {
        // Each flag comes from the settings models that DataParsing_Utils fills, so this belongs
        // after a settings load.
        showItem(menu, R.id.nav_about, AboutAppModel.is_about_app);
        showItem(menu, R.id.nav_share_app, ShareAppModel.is_share_app);
        showItem(menu, R.id.nav_rate_app, RateAppModel.is_rate_app);
        showItem(menu, R.id.nav_feedback, FeedbackSupportModel.is_feedback);
        showItem(menu, R.id.nav_more_apps, MoreAppsModel.is_more_app);
        showItem(menu, R.id.nav_privacy_policy, PrivacyPolicyModel.is_privacy_policy);
        showItem(menu, R.id.nav_official_website, OfficialWebsiteModel.is_official_website);
        showItem(menu, R.id.nav_social, SocialModel.is_social);
        showItem(menu, R.id.nav_live_support, LiveSupportModel.is_live_support);
        showItem(menu, R.id.nav_user_community, UserCommunityModel.is_User_Community_Support);
        showItem(menu, R.id.nav_other_player, Supports_Availability_Model.is_other_player_support);
        showItem(menu, R.id.nav_chromecast, Supports_Availability_Model.is_cast_support);
        showItem(menu, R.id.nav_purchase_restore, Supports_Availability_Model.is_purchase_restore_support);
    }

    private static void showItem(Menu menu, int id, boolean visible) {
        // Items missing from this menu are skipped, so the same method also works for menus that
        // hold only some ids.
        MenuItem item = menu.findItem(id);
        if (item != null) item.setVisible(visible);
    }

    /** Acts on a drawer (or page menu) item. */
    public static void actionOnItemSelect(Activity activity, MenuItem item) {
        int id = item.getItemId();
        // Popup items start their own activity; share, more apps and the four page items are
        // handled in place. An id outside the chain does nothing.
        if (id == R.id.nav_about) activity.startActivity(new Intent(activity, AboutPopup.class));
        else if (id == R.id.nav_rate_app) activity.startActivity(new Intent(activity, RateAppPopup.class));
        else if (id == R.id.nav_feedback) activity.startActivity(new Intent(activity, FeedbackPopup.class));
        else if (id == R.id.nav_social) activity.startActivity(new Intent(activity, SocialPopup.class));
        else if (id == R.id.nav_other_player) activity.startActivity(new Intent(activity, OtherPlayerPopup.class));
        else if (id == R.id.nav_chromecast) activity.startActivity(new Intent(activity, ChromecastPopup.class));
        else if (id == R.id.nav_purchase_restore) activity.startActivity(new Intent(activity, PurchaseRestorePopup.class));
        else if (id == R.id.nav_exit) activity.startActivity(new Intent(activity, ExitPopup.class));
        else if (id == R.id.nav_share_app) shareApp(activity);
        else if (id == R.id.nav_more_apps) moreApps(activity);
        else if (id == R.id.nav_privacy_policy) openPage(activity, PrivacyPolicyModel.privacy_policy, PrivacyPolicyModel.is_system_browser);
        else if (id == R.id.nav_official_website) openPage(activity, OfficialWebsiteModel.official_website, OfficialWebsiteModel.is_system_browser);
        else if (id == R.id.nav_live_support) openPage(activity, LiveSupportModel.live_support_url.isEmpty()
                ? LiveSupportModel.fb_messenger_uri + LiveSupportModel.fb_messenger_id : LiveSupportModel.live_support_url, LiveSupportModel.is_system_browser);
        else if (id == R.id.nav_user_community) openPage(activity, UserCommunityModel.user_community_url.isEmpty()
                ? UserCommunityModel.tg_messenger_uri + UserCommunityModel.tg_messenger_id : UserCommunityModel.user_community_url, UserCommunityModel.is_system_browser);
    }

    /** A web address in the system browser or in the app's BrowserPage; other schemes go to their app. */
    public static void openPage(Activity activity, String url, boolean systemBrowser) {
        // isNetworkUrl accepts only http and https addresses. Any other scheme goes to openBrowser
        // whatever systemBrowser says, so BrowserPage only gets web addresses.
        if (systemBrowser || !URLUtil.isNetworkUrl(url)) openBrowser(activity, Uri.parse(url));
        else activity.startActivity(new Intent(activity, BrowserPage.class).setData(Uri.parse(url)));
    }

    /**
     * Ad consent: with no consent form at hand, a user who never chose gets non-personalized ads (the Google
     * requests then carry npa=1). The status is kept under "current_consent_status".
     */
    public static void setupConsentAds(Context context) {
        // Any status other than PERSONALIZED_ADS, null included, becomes NON_PERSONALIZED_ADS.
        if (!Ads_Utils.PERSONALIZED_ADS.equals(Admob_Settings.consent_status))
            Admob_Settings.consent_status = Ads_Utils.NON_PERSONALIZED_ADS;
        // The result is stored on every call, even when it did not change.
        SharedPreferenceManager.putString("current_consent_status", Admob_Settings.consent_status);
    }

    /**
     * The file path of a content or file URI: the _data column of the content provider, or else a
     * copy of the content in the cache directory; "" when it can't be read.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A file URI already holds the path, so the provider is not asked.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        // Providers that lack the _data column or refuse the query throw runtime exceptions; these
        // are caught, and the method falls back to copying.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            // A null value means the provider has no path for this item, so the copy below is
            // used.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // A null last path segment gives the name "opened_null". Two URIs with the same last
        // segment write to the same cache file.
        File copy = new File(context.getCacheDir(), "opened_" + uri.getLastPathSegment());
        // When openInputStream returns null, copy fails with a NullPointerException, and the
        // RuntimeException catch turns it into "".
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            Stream_Utils.copy(in, out);
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }
}
