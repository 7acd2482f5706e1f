package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.ck. */
public class ck {
}
