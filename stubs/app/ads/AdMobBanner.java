/* Stand-in for the AdMob banner view (ad services are not rebuilt): see AdPlaceholder. */
package app.ads;

import android.content.Context;

public class AdMobBanner extends AdPlaceholder {
    public AdMobBanner(Context context) {
        super(context, null);
    }
}
