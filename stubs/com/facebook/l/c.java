package com.facebook.l;

/**
 * Stand-in for the maker's spring listener that ignores every event (com.facebook.l.c), outside
 * code that no registry serves: subclasses override the events they need.
 */
public abstract class c implements h {
    @Override
    public void a(e spring) {
    }

    @Override
    public void b(e spring) {
    }

    @Override
    public void c(e spring) {
    }

    @Override
    public void d(e spring) {
    }
}
