package com.facebook.u;

/**
 * Stand-in for the upload library's prepared upload (com.facebook.u.r), outside code that no
 * registry serves: the content (a), the session settings (b), the progress listener (c), and
 * whether to ask the host first how much of it it already holds (d).
 */
public final class r {
    public final k a;
    public final h b;
    public final x c;
    public final boolean d;

    r(k content, h session, x progress, boolean resume) {
        this.a = content;
        this.b = session;
        this.c = progress;
        this.d = resume;
    }
}
