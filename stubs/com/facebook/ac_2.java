package com.facebook;

/** SHELL stand-in for com.facebook.ac_2. */
public class ac_2 {
}
