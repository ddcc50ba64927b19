package com.welrovan.smart.android.search.model;

import com.welrovan.smart.android.AppInfo;

/**
 * A search result.
 */
public class AppModel {
    /** The app found; may be null. */
    public AppInfo info;
}
