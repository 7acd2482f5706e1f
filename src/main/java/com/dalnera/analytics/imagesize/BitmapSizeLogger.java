package com.dalnera.analytics.imagesize;

// SHELL
public class BitmapSizeLogger {
}
