package com.facebook.l;

/** SHELL stand-in for com.facebook.l.c. */
public class c {
}
