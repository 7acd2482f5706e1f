package com.facebook.u;

/** SHELL stand-in for com.facebook.u.aa. */
public class aa {
}
