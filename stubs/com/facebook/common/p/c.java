package com.facebook.common.p;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

/**
 * Stand-in for the maker's caller check (com.facebook.common.p.c), outside code that no registry
 * serves. A content provider or bound service asks it whether the app calling in may be served:
 * this app itself, or an app signed with the same certificate.
 */
public final class c {
    private c() {
    }

    public static boolean a(Context context) {
        int callingUid = Binder.getCallingUid();
        if (callingUid == Process.myUid()) {
            return true;
        }
        return context.getPackageManager().checkSignatures(callingUid, Process.myUid()) == PackageManager.SIGNATURE_MATCH;
    }
}
