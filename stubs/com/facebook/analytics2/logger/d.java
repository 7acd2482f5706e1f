package com.facebook.analytics2.logger;

import android.content.Context;

/**
 * Stand-in for the analytics logger's builder (com.facebook.analytics2.logger.d), outside code that no registry serves; the maker's analytics upload service is not part of this build.
 * The app sets its parts: session (c), app info (d), device id (e), batch observers (h, i),
 * uploader class (j), user info (k), batch settings (l), sampling policy class (n), schedule (q)
 * and app id (r).
 */
public final class d {
    public final Context a;
    public Object c;
    public Object d;
    public Object e;
    public ao h;
    public ao i;
    public Class<?> j;
    public Object k;
    public b l;
    public Class<?> n;
    public cv q;
    public cc r;

    public d(Context context) {
        this.a = context.getApplicationContext();
    }
}
