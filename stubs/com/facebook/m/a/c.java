package com.facebook.m.a;

/** SHELL stand-in for com.facebook.m.a.c. */
public class c {
}
