package com.facebook.l;

/** SHELL stand-in for com.facebook.l.v. */
public class v {
}
