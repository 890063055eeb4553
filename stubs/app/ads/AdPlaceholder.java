/*
 * Shared base of the ad-network banner stand-ins (ad services are not rebuilt): no network and
 * nothing paid. A loaded banner shows a plain placeholder, a solid bar with the word "Ad".
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdPlaceholder extends TextView {
    public String adUnitId;
    public boolean loaded;

    public AdPlaceholder(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        loaded = true;
        setText("Ad");
    }
}
