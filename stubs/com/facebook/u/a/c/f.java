package com.facebook.u.a.c;

import java.util.List;

/**
 * Stand-in for the result of a segmented upload (com.facebook.u.a.c.f), outside code that no
 * registry serves: the job's id (a) and the handles the host gave its segments, in order (b).
 */
public final class f {
    public final String a;
    public final List<String> b;

    public f(String jobId, List<String> handles) {
        this.a = jobId;
        this.b = handles;
    }
}
