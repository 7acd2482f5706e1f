package com.google.android.gms.common;

/** SHELL stand-in for com.google.android.gms.common.c. */
public class c {
}
