/*
 * Sets up LitePal when the process starts and keeps the instance in a static field, so code
 * without a Context can reach it through getContext().
 */
package com.zenreria.zdzq;

import android.app.Application;

import org.litepal.LitePal;

import java.io.File;

/**
 * The application: starts the database and gives the folder where photos are saved.
 */
public class App extends Application {

    /**
     * Null until onCreate has run, then set once for the process.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    public String getImagePath() {
        File folder = new File(getFilesDir(), "photos");
        // When the folder already exists this does nothing; the path is returned either way.
        folder.mkdirs();
        return folder.getPath();
    }
}
