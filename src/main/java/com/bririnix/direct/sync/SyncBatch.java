/*
 * One parsed sync batch: its events, empty by default, and a sequence id starting at -1.
 */
package com.bririnix.direct.sync;

import java.util.Collections;
import java.util.List;

public final class SyncBatch {
    public List<SyncEvent> events;
    public long seqId;

    public SyncBatch() {
        this.events = Collections.emptyList();
        this.seqId = -1;
    }
}
