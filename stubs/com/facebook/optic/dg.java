package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.dg. */
public class dg {
}
