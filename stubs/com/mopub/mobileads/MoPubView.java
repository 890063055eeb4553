/* Stand-in for the MoPub banner view (ad services are not rebuilt): see app.ads.AdPlaceholder. */
package com.mopub.mobileads;

import android.content.Context;

import app.ads.AdPlaceholder;

public class MoPubView extends AdPlaceholder {
    public MoPubView(Context context) {
        super(context, null);
    }
}
