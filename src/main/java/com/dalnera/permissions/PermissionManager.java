package com.dalnera.permissions;

import java.util.HashMap;
import java.util.Map;

/**
 * The last known status of each permission a screen needs, updated from each request's result.
 */
public class PermissionManager {
    public final Map<String, PermissionStatus> states = new HashMap<>();

    public void updateStates(Map<String, PermissionStatus> results) {
        this.states.putAll(results);
    }
}
