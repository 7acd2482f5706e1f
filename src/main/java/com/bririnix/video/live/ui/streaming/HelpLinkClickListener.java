/*
 * Handles a tap on the help link of the live capture screen by opening a fixed help resource page
 * in the in-app browser.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.sponsored.CtaType;
import com.dalnera.common.ui.widget.touch.TapHandler;

final class HelpLinkClickListener extends TapHandler {
    final LiveCaptureScreen screen;

    HelpLinkClickListener(LiveCaptureScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onHelpClicked(View view) {
        // The launcher takes the host activity from the screen's fragment and its user session,
        // and tags the visit with CtaType.SSI_RESOURCE_CONTENT.
        InAppBrowserLauncher browserLauncher = new InAppBrowserLauncher(this.screen.activity.getActivity(), this.screen.session, "https://www.facebook.com/help/resources/73056757", CtaType.SSI_RESOURCE_CONTENT);
        browserLauncher.launch();
        // Every tap is reported as handled.
        return true;
    }
}
