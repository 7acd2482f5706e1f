package com.facebook.react.modules.core;

/**
 * Stand-in for React Native's permission-asking activity (com.facebook.react.modules.core.PermissionAwareActivity),
 * outside code that no registry serves; the React Native bridge itself is not part of this build.
 */
public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
