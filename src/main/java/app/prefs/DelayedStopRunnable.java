/*
 * A Runnable that finishes the given web view activity when run. The kind is stored for the caller
 * and is not read here.
 */
package app.prefs;

import org.jumborss.tanzania.ui.activities.MyWebViewActivity;

/** Finishes the web view screen. */
public class DelayedStopRunnable implements Runnable {
    public final int kind;
    public final MyWebViewActivity host;

    public DelayedStopRunnable(MyWebViewActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        host.finish();
    }
}
