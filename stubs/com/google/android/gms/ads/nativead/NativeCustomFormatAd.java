package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' custom-format native ad: a plain ad whose text assets are their own names
 * and whose image is a solid colour. It counts impressions and passes clicks to the click listener.
 */
public class NativeCustomFormatAd {

    public final String formatId;
    public final OnCustomClickListener clickListener;
    public int impressions;

    public NativeCustomFormatAd(String formatId, OnCustomClickListener clickListener) {
        this.formatId = formatId;
        this.clickListener = clickListener;
    }

    public CharSequence getText(String assetName) {
        return assetName;
    }

    public Image getImage(String assetName) {
        return new Image();
    }

    public void performClick(String assetName) {
        if (clickListener != null) clickListener.onCustomClick(this, assetName);
    }

    public void recordImpression() {
        impressions++;
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.DKGRAY);
        }
    }

    public interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    public interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
