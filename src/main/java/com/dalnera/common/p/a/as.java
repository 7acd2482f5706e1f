package com.dalnera.common.p.a;

import com.dalnera.common.net.http.RequestOptions;
import com.dalnera.common.net.http.RequestOptionsBuilder;

/**
 * The sending policy of a plain HTTP request: a is its urgency, b what it fetches; a() makes the
 * options the client sends it with.
 */
public final class as {
    public ar a = ar.OnScreen;
    public au b;

    public final RequestOptions a() {
        return new RequestOptionsBuilder().build();
    }
}
