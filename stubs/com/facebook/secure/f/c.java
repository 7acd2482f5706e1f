package com.facebook.secure.f;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's secure intent launcher (com.facebook.secure.f.c), outside code that no
 * registry serves. a() gives the one launcher; b() its launcher for this app's own screens, whose
 * a(Intent, Context) starts the intent only inside this app (the package is set to the caller's).
 */
public final class c {
    private static final c INSTANCE = new c();
    private final Internal internal = new Internal();

    public static c a() {
        return INSTANCE;
    }

    public Internal b() {
        return internal;
    }

    /** Starts activities of this app only. */
    public static final class Internal {
        public boolean a(Intent intent, Context context) {
            intent.setPackage(context.getPackageName());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        }
    }
}
