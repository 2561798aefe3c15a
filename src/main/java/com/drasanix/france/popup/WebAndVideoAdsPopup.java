/*
 * Shows a dialog-style ad screen for a WebAndVideoAdsModel passed in as a serializable extra,
 * falling back to an empty model when the extra is absent. On first creation it also triggers an
 * interstitial ad. It loads an optional banner through ImageLoadGlide, whose onSuccess and
 * onLoadFailed callbacks clear the progress spinner. GO opens the model's website either in the
 * system browser or in BrowserPage, and CLOSE and Back relaunch the app and exit when in
 * notification mode.
 */
package com.drasanix.france.popup;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.interface_mgr.Callback_Manager;
import com.drasanix.france.manager.NotificationOpenedManager;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.dialog.WebAndVideoAdsModel;
import com.drasanix.france.pages.BrowserPage;
import com.drasanix.france.utils.Ads_Utils;
import com.drasanix.france.utils.General_Utils;
import com.drasanix.france.utils.imageutill.ImageLoadGlide;

public class WebAndVideoAdsPopup extends AppCompatActivity
	implements Callback_Manager, ImageLoadGlide.ImageLoad {
	/**
	 * A public request code exposed by this popup; nothing in this class reads it.
	 */
	public static final int REQUEST_RESULT_WEB_AND_VIDEO = 555;
	/**
	 * Intent extra key under which callers put the serialized WebAndVideoAdsModel.
	 */
	public static final String EXTRA_MODEL = "extra_model";
	/**
	 * Set once in onCreate; a new intent goes through a restart in onNewIntent rather than
	 * reassignment.
	 */
	public WebAndVideoAdsModel model;
	public Button goButton;
	public Button dismissButton;
	public TextView titleView;
	public TextView descriptionView;
	public ImageView bannerView;
	public ImageView iconView;
	public ProgressBar bannerProgress;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.dialog_image_text);
		
		Project_Settings.context = this;
		
		HandleAppCrash.deploy(this, CrashReportActivity.class);
		
		if (savedInstanceState == null) {
			// savedInstanceState is null only on first creation, so recreation, such as after
			// rotation, does not show the interstitial again.
			Ads_Utils.showInterstitialAds(true, this);
		}
		if (getIntent().hasExtra(EXTRA_MODEL)) {
			model = (WebAndVideoAdsModel) getIntent().getSerializableExtra(EXTRA_MODEL);
		} else {
			model = new WebAndVideoAdsModel();
		}
		
		goButton = findViewById(R.id.btn_Yes);
		dismissButton = findViewById(R.id.btn_No);
		titleView = findViewById(R.id.txt_Title);
		descriptionView = findViewById(R.id.txt_Description);
		bannerView = findViewById(R.id.img_Banner);
		iconView = findViewById(R.id.img_Icon);
		bannerProgress = findViewById(R.id.prg_Banner);
		
		iconView.setImageDrawable(
			getResources().getDrawable(R.drawable.ic_public_black_24dp));
		
		// With no banner URL, both the image and its spinner are hidden and no load starts, so
		// neither Glide callback fires.
		if (model.banner_url == null || model.banner_url.equalsIgnoreCase("")) {
			bannerView.setVisibility(View.GONE);
			bannerProgress.setVisibility(View.GONE);
		} else {
			// The activity serves as both the context and the listener, and the spinner stays
			// visible until onSuccess or onLoadFailed runs.
			new ImageLoadGlide().imageLoad(model.banner_url, bannerView,
				this, this);
		}
		
		titleView.setText(model.full_title);
		
		dismissButton.setText("CLOSE");
		goButton.setText("GO");
		descriptionView.setText(model.description);
		goButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// website_url is parsed as-is in both branches, and is_system_browser chooses
				// between the external browser and the in-app BrowserPage.
				if (model.is_system_browser) {
					General_Utils.openBrowser(
						WebAndVideoAdsPopup.this, Uri.parse(model.website_url));
				} else {
					Intent i = new Intent(WebAndVideoAdsPopup.this, BrowserPage.class);
					i.setData(Uri.parse(model.website_url));
					startActivity(i);
				}
				
			}
		});
		dismissButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NotificationOpenedManager.isNotificationMode) {
					
					// Get the launch intent of this package and relaunch the MAIN activity
					Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(launchIntent);
					System.exit(0);
					
				} else {
					finish();
				}
			}
		});
	}
	
	/**
	 * Callback_Manager hooks with nothing to do in this popup.
	 */
	@Override
	public void updated_Stream_Url_Ready(String url) {
	
	}
	
	@Override
	public void setupApp() {
	
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		startActivity(intent);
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
	public void onSuccess(
		Drawable resource, Object model, Target<Drawable> target,
		DataSource dataSource, boolean isFirstResource) {
		
		// Only the spinner is hidden here; the banner view itself stays visible showing the loaded
		// image.
		bannerProgress.setVisibility(View.GONE);
	}
	
	@Override
	public void onLoadFailed(
		@Nullable GlideException e, Object model, Target<Drawable> target,
		boolean isFirstResource) {
		
		// On failure the empty banner slot is removed along with its spinner.
		bannerView.setVisibility(View.GONE);
		bannerProgress.setVisibility(View.GONE);
	}
}
