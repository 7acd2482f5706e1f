package com.facebook.af.a;

import android.net.Uri;

import java.util.Locale;

/**
 * Stand-in for the maker's parsed web address (com.facebook.af.a.a), outside code that no registry
 * serves: a is the address's host in lower case ("" when it has none).
 */
public final class a {
    public final String a;

    public a(Uri uri) {
        String host = uri.getHost();
        this.a = host == null ? "" : host.toLowerCase(Locale.US);
    }
}
