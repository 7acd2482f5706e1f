package com.facebook.l;

/** SHELL stand-in for com.facebook.l.e. */
public class e {
}
