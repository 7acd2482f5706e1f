package com.facebook.l;

/** SHELL stand-in for com.facebook.l.k. */
public class k {
}
