package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.da. */
public class da {
}
