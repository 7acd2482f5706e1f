package com.dalnera.common.build;

/**
 * The build kind, as asked by code that names it this way (see DebugUtil).
 */
public final class BuildConfigUtil {
    private BuildConfigUtil() {
    }

    public static boolean isInternalBuild() {
        return DebugUtil.isInternalBuild();
    }
}
