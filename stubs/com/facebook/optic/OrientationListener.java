package com.facebook.optic;

/** SHELL stand-in for com.facebook.optic.OrientationListener. */
public class OrientationListener {
}
