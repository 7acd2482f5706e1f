/*
 * Holds the mutable routing result that link handlers fill in place: tab, priority, referrer,
 * camera mode and extras.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.bririnix.navigation.MainTab;
import com.dalnera.common.links.LinkAnalytics;
import com.dalnera.util.creation.modes.CreationMode;

public final class LinkParams {
    public MainTab tab;
    public String label;
    public float priority;
    public String referrer;
    public CreationMode cameraMode;
    /**
     * The Bundle is final and created up front, so handlers can put values into extras without a
     * null check.
     */
    public final Bundle extras = new Bundle();
    public LinkAnalytics analytics;
}
