package com.google.a.b;

/** SHELL stand-in for com.google.a.b.ab. */
public class ab {
}
