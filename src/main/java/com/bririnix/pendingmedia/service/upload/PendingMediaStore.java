/*
 * Gives access to pending media entries keyed by ShareType, plus a clear operation on the store.
 */
package com.bririnix.pendingmedia.service.upload;

import android.support.v4.util.SimpleArrayMap;

import com.bririnix.pendingmedia.model.PendingMediaEntry;
import com.bririnix.pendingmedia.model.types.ShareType;

public interface PendingMediaStore {
    SimpleArrayMap<ShareType, PendingMediaEntry> getItems();

    void clear();
}
