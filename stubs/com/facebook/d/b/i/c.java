package com.facebook.d.b.i;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.i.c), outside code that no
 * registry serves. The collector of network metrics: the bytes the app's user id received and
 * sent, when the device counts them.
 */
public final class c extends com.facebook.d.b.a.c<b> {
    private final int uid;

    public c(Context context) {
        this.uid = context.getApplicationInfo().uid;
    }

    @Override
    public b b() {
        return new b();
    }

    @Override
    public boolean a(b snapshot) {
        long received = TrafficStats.getUidRxBytes(uid);
        long sent = TrafficStats.getUidTxBytes(uid);
        if (received == TrafficStats.UNSUPPORTED || sent == TrafficStats.UNSUPPORTED) {
            return false;
        }
        snapshot.values[0] = received;
        snapshot.values[1] = sent;
        return true;
    }
}
