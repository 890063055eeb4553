/*
 * Application start-up. It attaches remote config, creates the one repository that screens reach
 * through getRepository, starts a remote-config fetch and loads the bundled feeds when the feeds
 * table is empty.
 */
package org.jumborss.tanzania;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.AppConfig;
import data.DatabaseManager;

public class MyApplication extends Application {
    private DatabaseManager repository;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseRemoteConfig.getInstance().attach(this);
        // Must be created before any screen calls getRepository.
        repository = new DatabaseManager(this);
        AppConfig.fetchRemoteConfig(this);
        if (repository.getFeeds().isEmpty()) {
            // First start: the bundled feeds.
            AppConfig.loadFeeds(this, null);
        }
    }

    public DatabaseManager getRepository() {
        return repository;
    }
}
