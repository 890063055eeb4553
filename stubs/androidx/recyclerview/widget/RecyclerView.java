/* Stand-in for androidx's RecyclerView (obfuscated member name kept), which can't be had here: a platform ListView. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.ListView;

public class RecyclerView extends ListView {
    public RecyclerView(Context context) {
        super(context);
    }

    /** Scrolls to a position. */
    public void g0(int position) {
        setSelection(position);
    }
}
