package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.FocusCallback. */
public interface FocusCallback {
}
