/* Stand-in for the MoPub interstitial (ad services are not rebuilt): see app.ads.InterstitialPlaceholder. */
package com.mopub.mobileads;

import android.content.Context;

import app.ads.InterstitialPlaceholder;

public class MoPubInterstitial extends InterstitialPlaceholder {
    public MoPubInterstitial(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
