/* Stand-in for androidx's ViewPager, whose PagerAdapter the screens don't use: a platform AdapterViewFlipper, whose setAdapter sets the pages. */
package androidx.viewpager.widget;

import android.content.Context;
import android.widget.AdapterViewFlipper;

public class ViewPager extends AdapterViewFlipper {
    public ViewPager(Context context) {
        super(context);
    }
}
