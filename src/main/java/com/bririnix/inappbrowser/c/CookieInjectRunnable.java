/*
 * Wraps a sendCookies call so that CookieInjector can hand it to an executor, carrying the list
 * and context captured at construction.
 */
package com.bririnix.inappbrowser.c;

import android.content.Context;

import java.util.List;

final class CookieInjectRunnable implements Runnable {
    final List cookies;
    final Context context;

    CookieInjectRunnable(final List cookies, final Context context) {
        this.cookies = cookies;
        this.context = context;
    }

    @Override
    public final void run() {
        CookieInjector.sendCookies(this.cookies, this.context);
    }
}
