package com.facebook.u;

/**
 * Stand-in for the upload library's session listener (com.facebook.u.j), outside code that no
 * registry serves: it hears when an upload of content starts (a), succeeds (b) or fails (c).
 */
public interface j {
    void a(k content);

    void b(aq result);

    void c(aa failure);
}
