package com.facebook.l;

/** SHELL stand-in for com.facebook.l.f. */
public class f {
}
