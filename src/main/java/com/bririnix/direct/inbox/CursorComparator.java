/*
 * Orders cursor strings with the sentinel MINCURSOR before every other value and MAXCURSOR after
 * it, and uses message-id order for all other pairs.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectMessage;

import java.util.Comparator;

final class CursorComparator implements Comparator {
    CursorComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String a = (String) o1;
        String b = (String) o2;
        if (a.equals(b)) {
            return 0;
        }
        // Equal strings return early, so two identical sentinels never get here; MAXCURSOR
        // compared with MINCURSOR falls through to return 1.
        if (a.equals("MINCURSOR") || b.equals("MAXCURSOR")) {
            return -1;
        }
        if (a.equals("MAXCURSOR") || b.equals("MINCURSOR")) {
            return 1;
        }
        return DirectMessage.ID_COMPARATOR.compare(a, b);
    }
}
