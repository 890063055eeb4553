/*
 * Stand-in for androidx's Fragment, which needs a FragmentActivity host and its libraries'
 * resources: a platform fragment, which already has isAdded(), isHidden() and isDetached().
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class Fragment extends android.app.Fragment {
    /**
     * Both require methods return getActivity() or getContext() as they are, so they can return
     * null when the fragment is not attached, unlike androidx, which throws IllegalStateException.
     */
    public final Activity requireActivity() {
        return getActivity();
    }

    public final Context requireContext() {
        return getContext();
    }
}
