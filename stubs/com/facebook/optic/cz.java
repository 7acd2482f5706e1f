package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.cz. */
public class cz<T> {
}
