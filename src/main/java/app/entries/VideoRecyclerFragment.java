/*
 * A list screen of stored entry titles. It differs from BaseListFragment only by returning a
 * dispatcher built with itself.
 */
package app.entries;

import app.feed.BaseListFragment;
import app.prefs.PreferenceDispatcher;

public class VideoRecyclerFragment extends BaseListFragment {
    public static final String TAG = "VideoRecyclerFragment";

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
