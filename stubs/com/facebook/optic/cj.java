package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.cj. */
public class cj {
}
