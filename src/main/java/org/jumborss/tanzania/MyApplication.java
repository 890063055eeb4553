package org.jumborss.tanzania;

import android.app.Application;

import app.config.AppConfig;
import data.DatabaseManager;
import xc.b_2;

public class MyApplication extends Application {
    private DatabaseManager repository;

    @Override
    public void onCreate() {
        super.onCreate();
        b_2.c().attach(this);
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
