package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.bz. */
public class bz {
}
