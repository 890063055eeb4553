/* Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig). */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    /** The second argument is unused, as in the client's build. */
    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        /**
         * A public field here, where the real Builder sets this through
         * setMinimumFetchIntervalInSeconds and is finished with build().
         */
        public long minimumFetchIntervalInSeconds = 43200L;
    }
}
