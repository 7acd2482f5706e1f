package com.facebook.a.a;

/** SHELL stand-in for com.facebook.a.a.a. */
public @interface a {
}
