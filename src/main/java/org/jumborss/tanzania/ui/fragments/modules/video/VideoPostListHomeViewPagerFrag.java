/*
 * Video module home pager: the feed pager with its own dispatcher and a video-named reload entry.
 */
package org.jumborss.tanzania.ui.fragments.modules.video;

import org.jumborss.tanzania.ui.fragments.feed.EntryListViewPagerFragment;

import app.prefs.PreferenceDispatcher;

/** The video module's home. */
public class VideoPostListHomeViewPagerFrag extends EntryListViewPagerFragment {
    public static final int REQUEST_CODE = 1020;

    @Override
    protected PreferenceDispatcher dispatcher() {
        // Called once from the base onCreate, and registered and unregistered as the preference
        // listener.
        return new PreferenceDispatcher(this);
    }

    public void reloadVideos() {
        // Rebuilds the adapter in place, so the pager must already exist.
        reloadPages();
    }
}
