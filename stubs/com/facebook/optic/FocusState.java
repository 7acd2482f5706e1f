package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.FocusState. */
public class FocusState {
}
