/* Stand-in for the AdMob interstitial (ad services are not rebuilt): see app.ads.InterstitialPlaceholder. */
package app.ads;

import android.content.Context;

public class AdMobInterstitial extends InterstitialPlaceholder {
    public AdMobInterstitial(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
