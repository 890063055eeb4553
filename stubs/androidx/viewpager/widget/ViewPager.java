/* Stand-in for androidx's ViewPager (obfuscated member name kept), which can't be had here: a platform AdapterViewFlipper. */
package androidx.viewpager.widget;

import android.content.Context;
import android.widget.Adapter;
import android.widget.AdapterViewFlipper;

public class ViewPager extends AdapterViewFlipper {
    public ViewPager(Context context) {
        super(context);
    }

    /** Sets the pages. */
    public void i(Adapter adapter) {
        setAdapter(adapter);
    }
}
