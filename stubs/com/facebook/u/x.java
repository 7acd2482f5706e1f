package com.facebook.u;

/**
 * Stand-in for the upload library's progress listener (com.facebook.u.x), outside code that no
 * registry serves. It hears that an upload starts (a()), the bytes sent of the total
 * (a(long, long)), the fraction done (a(float)), and how it ends (a(aq) or a(aa)).
 */
public interface x {
    void a();

    void a(long sent, long total);

    void a(float fraction);

    void a(aq result);

    void a(aa failure);
}
