package com.welrovan.smart.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The app's launch statistics, kept in its SharedPreferences so that they outlast the process.
 * Intents are keyed by their URI, so two intents with the same content count as the same app.
 */
public class Stats {
    private static final String PREFS_NAME = "launch_stats";
    private static final String COUNT_PREFIX = "count:";
    private static final String TIME_PREFIX = "time:";

    private final SharedPreferences mPrefs;

    public Stats(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Records one launch of the intent, now. */
    public void launched(Intent intent) {
        String key = intent.toUri(0);
        mPrefs.edit()
                .putInt(COUNT_PREFIX + key, mPrefs.getInt(COUNT_PREFIX + key, 0) + 1)
                .putLong(TIME_PREFIX + key, System.currentTimeMillis())
                .apply();
    }

    /** The time of the intent's latest launch, or 0 if it was never launched. */
    public long launchTime(Intent intent) {
        return mPrefs.getLong(TIME_PREFIX + intent.toUri(0), 0);
    }

    /** The number of the intent's launches. */
    public int launchCount(Intent intent) {
        return mPrefs.getInt(COUNT_PREFIX + intent.toUri(0), 0);
    }
}
