package com.facebook.secure.g;

import android.content.res.Resources;

/**
 * Stand-in for the maker's plural string reference (com.facebook.secure.g.a), outside code that no
 * registry serves: the resources, the plurals id and the count the caller formats with
 * a.getQuantityString(b, c, args).
 */
public final class a {
    public final Resources a;
    public final int b;
    public final int c;

    public a(Resources resources, int pluralsId, int count) {
        this.a = resources;
        this.b = pluralsId;
        this.c = count;
    }
}
