package com.dalnera.common.lifecycle.background;

/** Shell. */
public class BackgroundDetector {
    public static BackgroundDetector instance;
}
