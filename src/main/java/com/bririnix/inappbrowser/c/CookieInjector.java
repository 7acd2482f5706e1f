/*
 * Sends a feed item's cookies to the in-app browser, or only warms the browser up when the item
 * has none. injectCookies lets the item, or its child, decide whether to act. It then either posts
 * sendCookies through an executor or calls it directly, based on the boolean read from g.nb.
 */
package com.bririnix.inappbrowser.c;

import android.content.Context;
import android.os.Bundle;

import com.facebook.browser.lite.ai;
import com.facebook.tools.dextr.runtime.a.d;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.experiments.g;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CookieInjector {
    /**
     * childIndex picks a child only when the item has children, and that child decides whether the browser
     * is prepared.
     */
    public static void injectCookies(final FeedItem item, int childIndex, final Context context) {
        FeedItem target = item;
        if (item.hasChildItems()) {
            target = item.getChildItem(childIndex);
        }
        // If the chosen item declines, nothing is sent at all, not even a warm-up.
        if (target.shouldPrepareBrowser()) {
            // Cookies always come from the outer item
            final List<String> cookies = item.getBrowserCookies();
            if (g.nb.get().booleanValue()) {
                com.dalnera.common.util.b.b.a().execute(d.a(new CookieInjectRunnable(cookies, context), -1761215184));
            } else {
                sendCookies(cookies, context);
            }
        }
    }

    static void sendCookies(final List<String> cookies, final Context context) {
        if (cookies != null) {
            // The loop walks a copy taken at this point, so later changes to the caller's list do
            // not affect it.
            for (final String cookie : new ArrayList<String>(cookies)) {
                final List<HttpCookie> parse = HttpCookie.parse(cookie);
                final ArrayList<String> cookieList = new ArrayList<String>();
                cookieList.add(cookie);
                // Only the first parsed cookie's domain is used, and it is null when the string
                // has no Domain attribute. HttpCookie.parse throws on a string it cannot parse.
                final String domain = parse.get(0).getDomain();
                final HashMap<String, ArrayList<String>> hashMap = new HashMap<String, ArrayList<String>>();
                hashMap.put(domain, cookieList);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("BrowserLiteIntent.EXTRA_COOKIES", hashMap);
                // Each cookie gets its own Bundle and its own call, so n cookies mean n calls,
                // each map holding one domain and one cookie.
                ai.a(context, "ACTION_INJECT_COOKIES", bundle, false);
            }
        } else {
            // Without cookies the browser is only warmed up
            ai.a(context, "ACTION_WARM_UP", null, false);
        }
    }
}
