package com.facebook.c.a;

/** SHELL stand-in for com.facebook.c.a.a. */
public @interface a {
}
