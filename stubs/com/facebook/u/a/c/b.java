package com.facebook.u.a.c;

import com.facebook.u.d;

import java.util.Map;

/**
 * Stand-in for the settings of a segmented upload (com.facebook.u.a.c.b), outside code that no
 * registry serves: the job's id (a), the scheme (b) and host (c) it goes to, the kind of upload (d)
 * and the headers sent with every segment (e).
 */
public final class b {
    public final String a;
    public final String b;
    public final String c;
    public final d d;
    public final Map<String, String> e;

    public b(String jobId, String scheme, String host, d type, Map<String, String> headers) {
        this.a = jobId;
        this.b = scheme;
        this.c = host;
        this.d = type;
        this.e = headers;
    }
}
