package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.cm. */
public interface cm {
}
