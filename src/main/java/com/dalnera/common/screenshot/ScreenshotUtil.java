package com.dalnera.common.screenshot;

public class ScreenshotUtil {
}
