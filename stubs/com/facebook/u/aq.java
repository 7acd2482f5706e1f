package com.facebook.u;

/** SHELL stand-in for com.facebook.u.aq. */
public class aq {
}
