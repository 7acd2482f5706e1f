package com.facebook.l;

/** SHELL stand-in for com.facebook.l.a. */
public class a {
}
