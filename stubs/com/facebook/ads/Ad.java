package com.facebook.ads;

/** Stand-in for Facebook Audience Network's ad (the ad SDK is not rebuilt here). */
public interface Ad {
}
