package com.bririnix.viewability;

import com.dalnera.common.build.DebugUtil;

/**
 * Whether the feed's viewability test is on: it measures every post's viewability, not only ads'.
 * Only debug and in-house builds run it, when the setting dalnera.viewability_test is true.
 */
public final class ViewabilityTestConfig {
    public static final String PROPERTY = "dalnera.viewability_test";

    private ViewabilityTestConfig() {
    }

    public static boolean isEnabled() {
        return (DebugUtil.isDebugBuild() || DebugUtil.isInHouseBuild()) && Boolean.getBoolean(PROPERTY);
    }
}
