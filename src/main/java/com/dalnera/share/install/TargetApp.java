package com.dalnera.share.install;

/**
 * The companion apps AppInstallLauncher.openOrInstallApp opens or installs, by their number.
 */
public final class TargetApp {
    public static final int LAYOUT = 1;
    public static final int BOOMERANG = 2;

    private TargetApp() {
    }
}
