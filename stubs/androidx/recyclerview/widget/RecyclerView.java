/* Stand-in for androidx's RecyclerView, whose adapters and library resources the screens don't use: a platform ListView. */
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
