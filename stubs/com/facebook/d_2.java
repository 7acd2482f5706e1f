package com.facebook;

/** SHELL stand-in for com.facebook.d_2. */
public class d_2 {
}
