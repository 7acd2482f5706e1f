package com.bririnix.screenshot;

/**
 * Hears that the user took a screenshot of what a screen shows. postScreenshot is the call made
 * with the screenshot's type; by default it hands the type on to onReelProgress, the hook of
 * viewers that log screenshots of the item they show.
 */
public interface ScreenshotCallback {
    default void postScreenshot(int screenshotType) {
        onReelProgress(screenshotType);
    }

    default void onReelProgress(int screenshotType) {
    }
}
