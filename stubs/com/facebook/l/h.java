package com.facebook.l;

/**
 * Stand-in for the maker's spring listener (com.facebook.l.h, part of its spring animation
 * library), outside code that no registry serves.
 */
public interface h {
    /** The spring moved; its position is spring.d.a. */
    void a(e spring);

    /** The spring came to rest. */
    void b(e spring);

    /** The spring left its rest and started to move. */
    void c(e spring);

    /** The spring's end value changed. */
    void d(e spring);
}
