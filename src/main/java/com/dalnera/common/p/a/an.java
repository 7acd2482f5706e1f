package com.dalnera.common.p.a;

import com.dalnera.common.net.http.Request;
import com.dalnera.common.network.http.HttpMethod;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a plain HTTP request (no API signing) to a full URL, sending the cookies that the given
 * store holds for it: b is the URL, c the method; a() makes the Request.
 */
public final class an {
    private final CookieStore cookieStore;
    public String b;
    public HttpMethod c = HttpMethod.GET;

    public an(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public final Request a() {
        Map<String, String> headers = new LinkedHashMap<>();
        if (this.cookieStore != null) {
            StringBuilder cookies = new StringBuilder();
            for (HttpCookie cookie : this.cookieStore.get(URI.create(this.b))) {
                if (cookies.length() > 0) {
                    cookies.append("; ");
                }
                cookies.append(cookie.getName()).append('=').append(cookie.getValue());
            }
            if (cookies.length() > 0) {
                headers.put("Cookie", cookies.toString());
            }
        }
        return new Request(this.c, this.b, headers, null, null);
    }
}
