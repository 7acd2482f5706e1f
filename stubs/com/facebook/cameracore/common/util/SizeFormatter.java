package com.facebook.cameracore.common.util;

/** SHELL stand-in for com.facebook.cameracore.common.util.SizeFormatter. */
public class SizeFormatter {
}
