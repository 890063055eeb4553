/* Stand-in for androidx's RecyclerView, which can't be had here: a platform ListView. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.ListView;

public class RecyclerView extends ListView {
    public RecyclerView(Context context) {
        super(context);
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }
}
