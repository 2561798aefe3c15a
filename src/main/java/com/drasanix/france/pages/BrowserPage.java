/*
 * Opens a web address in a WebView, with a toolbar title and a load progress bar. The address
 * comes from a ThumbModel under EXTRA_MODEL, or otherwise from the intent data. Anything that is
 * not an http or https address is handed to General_Utils.openBrowser, and the page closes. Back
 * steps through the WebView's history before leaving, and the WebView is destroyed along with the
 * page.
 */
package com.drasanix.france.pages;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.drasanix.france.R;
import com.drasanix.france.crushhandler.CrashReportActivity;
import com.drasanix.france.crushhandler.HandleAppCrash;
import com.drasanix.france.models.Project_Settings;
import com.drasanix.france.models.ThumbModel;
import com.drasanix.france.utils.General_Utils;

import unnamed.PageMenuClickListener;

/**
 * The in-app browser: a WebView on the URL given as intent data, or on the website_url of the
 * ThumbModel under EXTRA_MODEL. Its popup menu holds the drawer items.
 */
public class BrowserPage extends AppCompatActivity {

    public static final String EXTRA_MODEL = "extra_model";

    public WebView webView;
    public ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_browser);
        // Project_Settings.context is shared state, and this page sets itself as the current one.
        Project_Settings.context = this;
        HandleAppCrash.deploy(this, CrashReportActivity.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.btn_menu).setOnClickListener(this::showMenu);

        // Both start empty, so with neither extra nor data the URL stays empty, fails the network
        // check, and the page closes.
        String url = "", title = "";
        Uri data = getIntent().getData();
        // The extra wins over the intent data when both are present.
        if (getIntent().hasExtra(EXTRA_MODEL)) {
            ThumbModel thumb = (ThumbModel) getIntent().getSerializableExtra(EXTRA_MODEL);
            url = thumb.website_url;
            // The title falls back to the thumb's name when full_title is empty; for intent data
            // it is the URL's host.
            title = thumb.full_title.isEmpty() ? thumb.name : thumb.full_title;
        } else if (data != null) {
            url = data.toString();
            title = data.getHost();
        }
        // A WebView opens web addresses only; other schemes (market://) go to their app.
        if (!URLUtil.isNetworkUrl(url)) {
            General_Utils.openBrowser(this, Uri.parse(url));
            finish();
            return;
        }
        // This is non-null here because setSupportActionBar was called with the toolbar.
        getSupportActionBar().setTitle(title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 percent and shows again when the next load reports less.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    public void showMenu(View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.inflate(R.menu.activity_main_drawer);
        General_Utils.updateDrawerItems(popup.getMenu());
        popup.setOnMenuItemClickListener(new PageMenuClickListener(this));
        popup.show();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
