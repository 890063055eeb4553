/* Stand-in for the cloud remote-config client's task that applies settings (obfuscated name kept). */
package xc;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Void> {
    private final b_2 remoteConfig;
    private final g_2 settings;

    public a_2(b_2 remoteConfig, g_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.minimumFetchIntervalMillis = settings.minimumFetchIntervalInSeconds * 1000L;
        return null;
    }
}
