package com.facebook.r.a;

/**
 * Stand-in for the maker's flow logger (com.facebook.r.a.m), outside code that no registry serves:
 * it logs that a flow (such as the consent flow) reached a point, with that point's data.
 */
public interface m {
    void a(i flow, String point, String data);
}
