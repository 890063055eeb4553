/*
 * Stand-in for androidx's Fragment (obfuscated member names kept), which can't be had here: a
 * platform fragment. R (hidden) and D (detached) mirror the platform's state; they are refreshed
 * by M() (added), which every caller reads first.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class Fragment extends android.app.Fragment {
    public boolean R;
    public boolean D;

    public final boolean M() {
        R = isHidden();
        D = isDetached();
        return isAdded();
    }

    public final Activity t0() {
        return getActivity();
    }

    public final Context v0() {
        return getContext();
    }
}
