package com.dalnera.util.screenshot;

/** Shell. */
public class ScreenshotHolder {
}
