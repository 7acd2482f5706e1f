/*
 * Process-wide singleton holding a mutable, publicly reachable map from thread key to a name
 * string.
 */
package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectThreadKey;

import java.util.HashMap;
import java.util.Map;

public final class ThreadKeyRegistry {
    public static final ThreadKeyRegistry instance = new ThreadKeyRegistry();
    public Map<DirectThreadKey, String> threadNames = new HashMap();

    private ThreadKeyRegistry() {
    }
}
