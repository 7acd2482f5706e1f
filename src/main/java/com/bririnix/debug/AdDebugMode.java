package com.bririnix.debug;

import com.dalnera.common.build.DebugUtil;

/**
 * Whether the end-to-end ad debug channel is listened to: only in debug and in-house builds.
 */
public final class AdDebugMode {
    private AdDebugMode() {
    }

    public static boolean isEnabled() {
        return DebugUtil.isDebugBuild() || DebugUtil.isInHouseBuild();
    }
}
