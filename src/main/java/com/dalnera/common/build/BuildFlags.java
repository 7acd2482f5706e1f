package com.dalnera.common.build;

/**
 * The build kind, as asked by code that names it this way (see DebugUtil).
 */
public final class BuildFlags {
    private BuildFlags() {
    }

    public static boolean isReleaseBuild() {
        return DebugUtil.isReleaseBuild();
    }
}
