package com.facebook.tools.dextr.runtime.a;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Stand-in for Dextr's traced service binding (com.facebook.tools.dextr.runtime.a.k), outside code
 * that no registry serves: Context.bindService and unbindService with the call site's trace id.
 */
public final class k {
    private k() {
    }

    /** Context.bindService(intent, connection, flags). */
    public static boolean a(Context context, Intent intent, ServiceConnection connection, int flags, int callSiteId) {
        return context.bindService(intent, connection, flags);
    }

    /** Context.unbindService(connection). */
    public static void a(Context context, ServiceConnection connection, int callSiteId) {
        context.unbindService(connection);
    }
}
