package com.facebook.tools.dextr.runtime;

import com.facebook.profilo.logger.Logger;

/**
 * Stand-in for Dextr's broadcast trace hook (com.facebook.tools.dextr.runtime.a, written a_2 in this
 * tree beside the package of that name), outside code that no registry serves. A receiver calls it
 * at the end of onReceive with the entry id of its start marker; it writes the matching end entry.
 */
public final class a_2 {
    private a_2() {
    }

    /** Closes the trace entry of a broadcast receive. */
    public static void a(android.content.Intent intent, int markerId, int startEntryId) {
        Logger.a(com.facebook.profilo.provider.a.a.b, 39, markerId, startEntryId);
    }
}
