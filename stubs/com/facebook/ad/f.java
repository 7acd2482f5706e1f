package com.facebook.ad;

/** SHELL stand-in for com.facebook.ad.f. */
public class f {
}
