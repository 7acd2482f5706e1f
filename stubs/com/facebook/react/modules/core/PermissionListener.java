package com.facebook.react.modules.core;

/**
 * Stand-in for React Native's permission-result listener (com.facebook.react.modules.core.PermissionListener),
 * outside code that no registry serves; the React Native bridge itself is not part of this build.
 */
public interface PermissionListener {
    /** True when the listener handled the result and is done. */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
