package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads' start-up status (no member is read). */
public interface InitializationStatus {
}
