package com.facebook.common.r.a;

import android.content.Context;

/**
 * Stand-in for the maker's job-scheduling helper (com.facebook.common.r.a.k), outside code that no
 * registry serves: it holds the application context that the job managers are built on.
 */
public final class k {
    public final Context a;

    public k(Context context) {
        this.a = context.getApplicationContext();
    }
}
