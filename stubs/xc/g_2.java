/* Stand-in for the cloud remote-config client's settings (obfuscated names kept). */
package xc;

public class g_2 {
    public final long minimumFetchIntervalInSeconds;

    /** The second argument is unused, as in the client's build. */
    public g_2(b_2 builder, Object unused) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }

    public static class b_2 {
        /** Minimum fetch interval in seconds. */
        public long a = 43200L;
    }
}
