/*
 * Holds the report switches. A default ReportConfig applies until load() fetches JSON from the
 * collector's /config path and replaces it. The constructor records itself as the static instance
 * for peekInstance, and loaded becomes true only after a fetch and parse succeed.
 */
package com.torranix;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Holds the report switches: the defaults until the collector's switches are read, then those.
 */
public final class AppConfigManager {

    private static AppConfigManager instance;

    /**
     * Volatile so that a config replaced by load() on one thread is seen by readers on others.
     */
    private volatile ReportConfig config = new ReportConfig();
    private volatile boolean loaded;

    public AppConfigManager() {
        // Each construction overwrites the static instance, so peekInstance returns the most
        // recently created manager.
        instance = this;
    }

    /** The manager that the SDK's start created, or null before it. */
    public static AppConfigManager peekInstance() {
        return instance;
    }

    public ReportConfig getConfig() {
        return config;
    }

    public boolean isConfigLoaded() {
        return loaded;
    }

    /** Reads the switches from the collector; true when they were read. */
    public boolean load() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CrashMonitor.collectorUrl() + "/config").openConnection();
            // Five-second connect and read limits bound how long a failed load can block its
            // caller.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                config = new Gson().fromJson(reader, ReportConfig.class);
            }
            // Reached only after the parse returns; a failure earlier leaves config and loaded as
            // they were.
            loaded = true;
            Logger.info("report switches read: upload %s, anr %s", config.enableNetworkUpload, config.anrEnabled);
            return true;
        } catch (Throwable e) {
            Logger.logThrowable(e);
            return false;
        }
    }
}
