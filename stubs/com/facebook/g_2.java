package com.facebook;

/** SHELL stand-in for com.facebook.g_2. */
public class g_2 {
}
