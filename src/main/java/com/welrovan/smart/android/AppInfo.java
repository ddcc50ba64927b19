package com.welrovan.smart.android;

import android.content.ComponentName;
import android.content.Intent;

/**
 * An installed app as the sorts see it.
 */
public class AppInfo {
    /** The app's label; may be null. */
    public CharSequence title;
    public ComponentName componentName;
    /** The app's launch intent. */
    public Intent intent;
    /** Milliseconds; 0 when not known. */
    public long firstInstallTime;
}
