/*
 * Stand-in for Firebase Remote Config's client, which Maven doesn't serve here. The server is
 * replaced by a JSON object file, remote_config.json in the app's files dir, read on each fetch.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** The executor the client works on. */
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    private Context context;
    private volatile Map<String, String> defaults = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    volatile long minimumFetchIntervalMillis = 43200000L;
    private long lastFetchMillis = -1L;

    /**
     * Always returns the one shared instance, unlike the real client, which throws
     * IllegalStateException when no default FirebaseApp is initialized; attach must run before
     * setDefaults or fetchAndActivate, which use its context.
     */
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Hands over the app's context and forgets every earlier value, setting and fetch. */
    public void attach(Context context) {
        this.context = context.getApplicationContext();
        defaults = new HashMap<>();
        active = new HashMap<>();
        minimumFetchIntervalMillis = 43200000L;
        lastFetchMillis = -1L;
    }

    private String value(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public String getString(String key) {
        return value(key);
    }

    /**
     * Only "true" in any case and "1" give true here, after trimming, whereas the real client also
     * accepts values such as "yes" and "on".
     */
    public boolean getBoolean(String key) {
        String value = value(key).trim();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Loads defaults from a {@code <defaultsMap><entry><key/><value/></entry>} XML resource. */
    public void setDefaults(int xmlRes) throws Exception {
        Map<String, String> loaded = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        String tag = null, key = null, value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT) {
                if ("key".equals(tag)) key = parser.getText();
                if ("value".equals(tag)) value = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                if ("entry".equals(parser.getName()) && key != null) {
                    loaded.put(key, value == null ? "" : value);
                    key = value = null;
                }
                tag = null;
            }
        }
        parser.close();
        defaults = loaded;
    }

    /**
     * Fetches and activates. The result says whether the active values changed; a fetch sooner
     * than the minimum interval after the last one keeps the last values.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            long now = System.currentTimeMillis();
            if (lastFetchMillis >= 0 && now - lastFetchMillis < minimumFetchIntervalMillis) {
                return false;
            }
            File file = new File(context.getFilesDir(), "remote_config.json");
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(json.get(key)));
            }
            lastFetchMillis = now;
            boolean changed = !fetched.equals(active);
            active = fetched;
            return changed;
        });
    }
}
