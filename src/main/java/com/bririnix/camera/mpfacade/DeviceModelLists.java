package com.bririnix.camera.mpfacade;

/**
 * The device models whose camera effects fail on one Android release (DeviceSupportChecker turns
 * effects off on them), and the checker's cached answer for this device: null until the first
 * check, then whether this model is listed. No failing model is known yet, so the lists
 * start empty; a model that is found to fail is added to the list of its release.
 */
final class DeviceModelLists {
    /** Models listed for Android 5.1.1, compared with Build.MODEL ignoring case. */
    static final String[] release511Models = {};
    /** Models listed for Android 4.4.4. */
    static final String[] release444Models = {};
    /** Whether this device's model is listed; null until DeviceSupportChecker has looked. */
    static Boolean cachedResult;

    private DeviceModelLists() {
    }
}
