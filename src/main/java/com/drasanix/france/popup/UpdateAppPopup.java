/*
 * Shows a dialog-style activity for app updates, driven entirely by the static fields of
 * UpdateAppModel. refreshViews runs in both onCreate and onResume, so the message, the button
 * visibility and the touch-outside behaviour are re-derived each time the screen returns. UPDATE
 * NOW packs the model into a DownloadAsyncTaskModel and hands it to DownloadAppPopup, detouring
 * through a permission request on old platforms. CLOSE and Back share one rule: in notification
 * mode they relaunch the app's launcher activity in a fresh task and exit the process, otherwise
 * they just finish.
 */
package com.drasanix.france.popup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.interface_mgr.Callback_Manager;
import com.drasanix.france.manager.NotificationOpenedManager;
import com.drasanix.france.models.DownloadAsyncTaskModel;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.UpdateAppModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.General_Utils;

/**
 * Implements Callback_Manager only nominally; both of its hooks are empty here.
 */
public class UpdateAppPopup extends AppCompatActivity implements Callback_Manager {
	
	/**
	 * Used as the left, right and bottom margin of the icon, so only its top margin moves.
	 */
	public static final int NO_MARGIN = 0;
	public Button updateNowButton;
	public Button closeButton;
	public Button linkButton;
	public TextView titleView;
	public TextView descriptionView;
	public ImageView iconView;
	public RelativeLayout bannerContainer;
	/**
	 * Kept as a field because onRequestPermissionsResult must start the download with the same
	 * model built in the click handler.
	 */
	public DownloadAsyncTaskModel downloadModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the framework rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		// Publishes this activity through the shared static in Project_Settings for other code
		// that reads it.
		Project_Settings.context = this;
		
		HandleAppCrash.deploy(this, CrashReportActivity.class);
		
		setContentView(R.layout.dialog_image_text);
		
		updateNowButton = findViewById(R.id.btn_Yes);
		linkButton = findViewById(R.id.btn_Neutral);
		closeButton = findViewById(R.id.btn_No);
		titleView = findViewById(R.id.txt_Title);
		descriptionView = findViewById(R.id.txt_Description);
		iconView = findViewById(R.id.img_Icon);
		bannerContainer = findViewById(R.id.rl_banner_container);
		
		iconView.setBackground(null);
		iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
		// Before layout the view's top is 0, so this sets a translation of 50 px that stays after
		// layout.
		iconView.setY(iconView.getY() + 50);
		ImageViewCompat.setImageTintList(iconView, null);
		
		// Measured height is only known once layout has run, so the top margin is computed just
		// before the first draw.
		iconView.getViewTreeObserver().addOnPreDrawListener(
			new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// Remove after the first run so it doesn't fire forever
					iconView.getViewTreeObserver().removeOnPreDrawListener(this);
					int iconHeight = iconView.getMeasuredHeight();
					ViewGroup.MarginLayoutParams params = new
						RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
					// The negative top margin equals the icon height as converted by dpFromPx, so
					// the icon overlaps the edge above it by that amount.
					params.setMargins(NO_MARGIN, (-General_Utils.dpFromPx(
						UpdateAppPopup.this, iconHeight)),
						NO_MARGIN, NO_MARGIN);
					iconView.setLayoutParams(params);
					// Returning true lets the current draw pass go ahead.
					return true;
				}
			});
		
		titleView.setText(UpdateAppModel.title);
		// Selection is what lets a marquee-ellipsized TextView scroll a long title.
		titleView.setSelected(true);
		refreshViews();
		updateNowButton.setOnClickListener(view -> {
			downloadModel = new DownloadAsyncTaskModel();
			downloadModel.request_From = "UPDATE APP";
			downloadModel.download_URL = UpdateAppModel.download_url;
			// An empty filename falls back to a name guessed from the URL; for example, a URL
			// ending in /app.apk gives app.apk.
			downloadModel.fileName = UpdateAppModel.filename.equalsIgnoreCase("") ? URLUtil.guessFileName(UpdateAppModel.download_url, null, null) : UpdateAppModel.filename;
			downloadModel.progress_Downloading_Message = UpdateAppModel.downloading_message;
			downloadModel.progress_Install_Message = UpdateAppModel.installing_message;
			// The runtime check applies only below API 16; on newer versions the download screen
			// opens directly. Request code 333 must match the case in onRequestPermissionsResult.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
					PackageManager.PERMISSION_GRANTED)
					requestPermissions(new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE
					}, 333);
				else {
					Intent i = new Intent(UpdateAppPopup.this, DownloadAppPopup.class);
					
					i.putExtra("download_model", downloadModel);
					startActivity(i);
				} else {
				Intent i = new Intent(UpdateAppPopup.this, DownloadAppPopup.class);
				
				i.putExtra("download_model", downloadModel);
				startActivity(i);
			}
		});
		linkButton.setOnClickListener(view -> {
			if (UpdateAppModel.is_system_browser) {
				General_Utils.openBrowser(UpdateAppPopup.this, Uri.parse(UpdateAppModel.website_url));
			} else {
				Intent intent = new Intent(UpdateAppPopup.this, BrowserPage.class);
				intent.setData(Uri.parse(UpdateAppModel.website_url));
				startActivity(intent);
			}
		});
		
		closeButton.setOnClickListener(view -> {
			if (NotificationOpenedManager.isNotificationMode) {
				
				// Get the launch intent of this package and relaunch the MAIN activity
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
				// CLEAR_TASK together with NEW_TASK starts the launcher activity in an empty task,
				// so this popup's back stack is dropped before the process exits.
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(launchIntent);
				System.exit(0);
				
			} else {
				finish();
			}
		});
	}
	
	@Override
	public void setupApp() {
	
	}
	
	@Override
	public void updated_Stream_Url_Ready(String url) {
	
	}
	
	/**
	 * Resets the button labels and hides the banner on every call, so repeated calls from onResume
	 * are idempotent.
	 */
	public final void refreshViews() {
		updateNowButton.setText("UPDATE NOW");
		linkButton.setText("LINK");
		closeButton.setText("CLOSE");
		bannerContainer.setVisibility(View.GONE);
		// Outside taps are blocked only when the model is a popup dialog and the update is
		// required; in every other combination they close the screen.
		if (UpdateAppModel.is_popup_dialog) {
			if (UpdateAppModel.is_update_require) {
				setFinishOnTouchOutside(false);
			} else {
				setFinishOnTouchOutside(true);
			}
		} else {
			setFinishOnTouchOutside(true);
		}
		
		// With an installed version code of 10 and an updated code of 12, the log message is shown
		// and each button appears only if its URL is non-empty; at 12 or above, the default
		// message is shown with both buttons hidden.
		if (General_Utils.getAppVersionCode(this) < UpdateAppModel.updated_version_code) {
			descriptionView.setText(UpdateAppModel.log_message);
			if (UpdateAppModel.download_url == null || UpdateAppModel.download_url.equalsIgnoreCase("")) {
				updateNowButton.setVisibility(View.GONE);
			} else {
				updateNowButton.setVisibility(View.VISIBLE);
			}
			if (UpdateAppModel.website_url == null || UpdateAppModel.website_url.equalsIgnoreCase("")) {
				linkButton.setVisibility(View.GONE);
			} else {
				linkButton.setVisibility(View.VISIBLE);
			}
			
		} else {
			descriptionView.setText(UpdateAppModel.default_message);
			updateNowButton.setVisibility(View.GONE);
			linkButton.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Called only when the activity handles configuration changes itself; the listener is
		// re-added so the icon offset is recomputed from the new measured height.
		iconView.getViewTreeObserver().addOnPreDrawListener(
			new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// Remove after the first run so it doesn't fire forever
					iconView.getViewTreeObserver().removeOnPreDrawListener(this);
					int iconHeight = iconView.getMeasuredHeight();
					ViewGroup.MarginLayoutParams params = new
						RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(NO_MARGIN, (-General_Utils.dpFromPx(
						UpdateAppPopup.this, iconHeight)),
						NO_MARGIN, NO_MARGIN);
					iconView.setLayoutParams(params);
					return true;
				}
			});
	}
	
	@Override
	public void onBackPressed() {
		if (NotificationOpenedManager.isNotificationMode) {
			
			// Get the launch intent of this package and relaunch the MAIN activity
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(launchIntent);
			System.exit(0);
			
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(
		int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 333:
				// An empty result array, which the platform can deliver when the request is
				// interrupted, is treated like a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent i = new Intent(UpdateAppPopup.this, DownloadAppPopup.class);
					i.putExtra("download_model", downloadModel);
					startActivity(i);
				} else {
					Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-evaluates on every return, so an update installed while away switches the dialog to
		// the default message.
		refreshViews();
	}
}
