package com.facebook;

/** SHELL stand-in for com.facebook.n_2. */
public class n_2 {
}
