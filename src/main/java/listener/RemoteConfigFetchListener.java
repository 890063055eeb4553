/*
 * Marks a successful remote-config fetch by storing the current time under global_refresh in the
 * default preferences. That is the same key AdsPolicy.onFeedsReloaded writes, so listeners on it
 * react to either.
 */
package listener;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** On a successful remote-config fetch, signals global_refresh so that open screens refresh. */
public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    private final Context context;

    public RemoteConfigFetchListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed fetch writes nothing, so no refresh is signalled.
        if (task.isSuccessful()) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong("global_refresh", System.currentTimeMillis()).apply();
        }
    }
}
