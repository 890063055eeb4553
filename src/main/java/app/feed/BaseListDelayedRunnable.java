/*
 * A deferred step that hands a list fragment the entries held in pendingState, then empties the
 * field so those entries are shown only once. The kind is kept for the caller and is not read
 * here. Subclasses decide whether the run also clears refresh_pending.
 */
package app.feed;

import app.config.AdsPolicy;

/** Puts the list's pendingState into it; the refresh kinds also clear refresh_pending. */
public class BaseListDelayedRunnable implements Runnable {
    public final int kind;
    public final BaseListFragment host;
    private final boolean clearsRefreshPending;

    public BaseListDelayedRunnable(BaseListFragment host, int kind) {
        this(host, kind, false);
    }

    protected BaseListDelayedRunnable(BaseListFragment host, int kind, boolean clearsRefreshPending) {
        this.kind = kind;
        this.host = host;
        this.clearsRefreshPending = clearsRefreshPending;
    }

    @Override
    public void run() {
        host.showEntries(host.pendingState);
        host.pendingState = null;
        if (clearsRefreshPending) {
            // requireContext needs the fragment to still be attached when this runs.
            AdsPolicy.setRefreshPending(host.requireContext(), false);
        }
    }
}
