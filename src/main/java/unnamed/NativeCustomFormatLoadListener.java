/*
 * Fills a grid thumb from a loaded custom-format native ad. The ad's Headline and Caption text
 * assets go into the two TextViews. Its MainImage asset becomes a center-cropped ImageView that
 * fills the placeholder. The impression is recorded only after all of this is done. The views and
 * context are fixed at construction and used when the ad arrives.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/** Fills a native-ad thumb: headline, caption and the main image (which replaces the loading bar). */
public final class NativeCustomFormatLoadListener implements NativeCustomFormatAd.OnCustomFormatAdLoadedListener {

    public final TextView headline, caption;
    public final Context context;
    public final FrameLayout mediaPlaceholder;

    public NativeCustomFormatLoadListener(TextView headline, TextView caption, Context context, FrameLayout mediaPlaceholder) {
        this.headline = headline;
        this.caption = caption;
        this.context = context;
        this.mediaPlaceholder = mediaPlaceholder;
    }

    @Override
    public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
        headline.setText(ad.getText("Headline"));
        caption.setText(ad.getText("Caption"));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageDrawable(ad.getImage("MainImage").getDrawable());
        // Taps on the image go back to the ad under the same asset name it was drawn from, so the
        // click is counted for MainImage.
        image.setOnClickListener(v -> ad.performClick("MainImage"));
        // Clearing first drops the loading bar, and any image left from an earlier load into the
        // same placeholder, so exactly one image remains.
        mediaPlaceholder.removeAllViews();
        mediaPlaceholder.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ad.recordImpression();
    }
}
