package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.cl. */
public interface cl {
}
