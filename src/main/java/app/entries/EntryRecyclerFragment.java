/*
 * A list screen of stored entry titles. It differs from BaseListFragment only by returning a
 * dispatcher built with itself.
 */
package app.entries;

import app.feed.BaseListFragment;
import app.prefs.PreferenceDispatcher;

public class EntryRecyclerFragment extends BaseListFragment {
    public static final String TAG = "EntryRecyclerFragment";

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
