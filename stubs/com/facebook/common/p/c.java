package com.facebook.common.p;

/** SHELL stand-in for com.facebook.common.p.c. */
public class c {
}
