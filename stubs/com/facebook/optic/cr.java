package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.cr. */
public class cr {
}
