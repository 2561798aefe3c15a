package com.drasanix.france.inflater;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.drasanix.france.R;
import com.drasanix.france.interface_mgr.Ads_Utils_Callback_Manager;
import com.drasanix.france.utils.Ads_Utils;

/**
 * The one banner slot of a screen: holds a container per provider (rl_Google, rl_Unity, rl_Applovin,
 * rl_Facebook, rl_Custom) and shows whichever banner Ads_Utils draws for it.
 */
public class AllInOne_Banner_Ads extends RelativeLayout implements Ads_Utils_Callback_Manager {

    /** Told when the banner's height may have changed (a banner came or went). */
    public interface BannerAdsSizeListener {
        void onBannerAdsSizeChanged();
    }

    public BannerAdsSizeListener bannerAdsSizeListener;

    public AllInOne_Banner_Ads(Context context) {
        this(context, null);
    }

    public AllInOne_Banner_Ads(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.allinone_banner_ads, this, true);
    }

    /** isLegal: the screen's content is legal (satellite page, home) or not (stream player). */
    public void onResume(boolean isLegal) {
        Ads_Utils.renewAd(this, (Activity) getContext(), isLegal, this);
    }

    /** Nothing to do: the banner is renewed in onResume, which follows. */
    public void onStart() {
    }

    public void onPause() {
        Ads_Utils.onPause();
    }

    public void onDestroy() {
        Ads_Utils.clearBanner((Activity) getContext());
    }

    @Override
    public void ads_Container_Visibility(boolean visible, String provider) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void ads_Loaded(String provider) {
        setVisibility(provider == null || provider.isEmpty() ? GONE : VISIBLE);
        if (bannerAdsSizeListener != null) bannerAdsSizeListener.onBannerAdsSizeChanged();
    }
}
