package com.facebook.m.a;

import android.content.Context;

import com.facebook.device.yearclass.YearClass;

/**
 * Stand-in for the maker's device year class (com.facebook.m.a.c, the same as
 * com.facebook.device.yearclass.YearClass), outside code that no registry serves.
 */
public final class c {
    private c() {
    }

    public static int a(Context context) {
        return YearClass.get(context);
    }
}
