/*
 * A queued save: target id, intention string, item type, string parameters and a creation time
 * taken when it is built; only PendingSaveParser fills radioType.
 */
package com.bririnix.store;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.bririnix.save.target.SaveTargetType;

import java.util.HashMap;
import java.util.Map;

public final class PendingSave {
    public long creationTime;
    @Deprecated
    public String radioType;
    public SaveTargetType savedItemType;
    public HashMap<String, String> params;
    public String savedId;
    public String saveIntention;

    public PendingSave(String itemId, String collectionId, SaveTargetType itemType, Map<String, String> parameters) {
        this.creationTime = RealtimeSinceBootClock.a.now();
        this.savedId = itemId;
        this.saveIntention = collectionId;
        this.savedItemType = itemType;
        // The map is kept without copying; any Map other than a HashMap, or null, throws
        // ClassCastException.
        this.params = (HashMap) parameters;
    }

    PendingSave() {
    }

}
