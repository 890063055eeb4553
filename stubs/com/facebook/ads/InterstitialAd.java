/* Stand-in for the Facebook Audience Network interstitial (ad services are not rebuilt): see app.ads.InterstitialPlaceholder. */
package com.facebook.ads;

import android.content.Context;

import app.ads.InterstitialPlaceholder;

public class InterstitialAd extends InterstitialPlaceholder {
    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
