/*
 * Holds the application context and a handler bound to the main looper, shared by code that must
 * post UI work.
 */
package com.bririnix.direct.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DirectContextHolder {
    final Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DirectContextHolder(Context context) {
        // Keeping the application context means the holder never keeps a shorter-lived context,
        // such as an activity, alive.
        this.appContext = context.getApplicationContext();
    }
}
