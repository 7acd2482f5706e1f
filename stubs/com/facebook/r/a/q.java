package com.facebook.r.a;

/** SHELL stand-in for com.facebook.r.a.q. */
public class q {
}
