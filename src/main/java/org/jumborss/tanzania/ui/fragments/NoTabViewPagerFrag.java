/*
 * A variant of the entry list pager whose only change is that dispatcher() returns a
 * PreferenceDispatcher built with this fragment.
 */
package org.jumborss.tanzania.ui.fragments;

import org.jumborss.tanzania.ui.fragments.feed.EntryListViewPagerFragment;

import app.prefs.PreferenceDispatcher;

public class NoTabViewPagerFrag extends EntryListViewPagerFragment {
    public static final int REQUEST_CODE = 1011;

    @Override
    protected PreferenceDispatcher dispatcher() {
        return new PreferenceDispatcher(this);
    }
}
