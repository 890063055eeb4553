/* Stand-in for the Facebook Audience Network banner view (ad services are not rebuilt): see app.ads.AdPlaceholder. */
package com.facebook.ads;

import android.content.Context;

import app.ads.AdPlaceholder;

public class AdView extends AdPlaceholder {
    public final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context, placementId);
        this.size = size;
    }
}
