package com.facebook.l;

/** SHELL stand-in for com.facebook.l.h. */
public interface h {
}
