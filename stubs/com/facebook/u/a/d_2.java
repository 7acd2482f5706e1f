package com.facebook.u.a;

/** SHELL stand-in for com.facebook.u.a.d_2. */
public class d_2 {
}
