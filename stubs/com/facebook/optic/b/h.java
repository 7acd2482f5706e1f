package com.facebook.optic.b;

/** SHELL stand-in for com.facebook.optic.b.h. */
public class h {
}
