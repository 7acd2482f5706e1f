/*
 * Holder for seen states, keyed by the field names of the JSON object that
 * PendingReelSeenStatesParser reads.
 */
package com.bririnix.store;

import java.util.HashMap;

public final class PendingReelSeenStates {
    public HashMap<String, ReelSeenState> seenStatesByReelId;

    PendingReelSeenStates() {
    }
}
