package com.facebook.u;

import com.dalnera.api.network.NetworkConfig;

import java.util.Map;

/**
 * Stand-in for the upload library's session settings (com.facebook.u.h), outside code that no
 * registry serves: the kind of upload (a), the headers sent with it (b), the retry policy (c), the
 * content digest (d), the network's timeouts and retries (e) and an earlier upload to take on (f,
 * or null).
 */
public final class h {
    public final d a;
    public final Map<String, String> b;
    public final f c;
    public final c d;
    public final NetworkConfig e;
    public final Object f;

    public h(d type, Map<String, String> headers, f retryPolicy, c digest, NetworkConfig network, Object earlier) {
        this.a = type;
        this.b = headers;
        this.c = retryPolicy;
        this.d = digest;
        this.e = network;
        this.f = earlier;
    }
}
