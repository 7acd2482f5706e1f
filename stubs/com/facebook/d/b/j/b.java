package com.facebook.d.b.j;

import android.os.Debug;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.j.b), outside code that no
 * registry serves. The collector of garbage collection metrics, from the runtime's own counts.
 */
public final class b extends com.facebook.d.b.a.c<a> {
    @Override
    public a b() {
        return new a();
    }

    @Override
    public boolean a(a snapshot) {
        try {
            String count = Debug.getRuntimeStat("art.gc.gc-count");
            String time = Debug.getRuntimeStat("art.gc.gc-time");
            if (count == null || time == null) {
                return false;
            }
            snapshot.values[0] = Long.parseLong(count);
            snapshot.values[1] = Long.parseLong(time);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
