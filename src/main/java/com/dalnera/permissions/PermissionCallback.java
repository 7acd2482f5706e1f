package com.dalnera.permissions;

import java.util.Map;

/**
 * Hears the outcome of a runtime permission request: the status of each permission asked for.
 */
public interface PermissionCallback {
    void onPermissionsResult(Map<String, PermissionStatus> results);
}
