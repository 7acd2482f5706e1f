package com.bririnix.mainactivity.host;

import android.view.View;

import com.dalnera.creation.capture.quickcapture.controller.QuickCaptureController;

/**
 * What screens inside the main activity ask of it: its camera controller, whether the main feed
 * is the page on show, and the tab bar (which clamshell transitions move with the content).
 */
public interface MainActivityHost {

    QuickCaptureController getQuickCaptureController();

    boolean isMainFeedVisible();

    View getTabBarView();

    View getTabBar();
}
