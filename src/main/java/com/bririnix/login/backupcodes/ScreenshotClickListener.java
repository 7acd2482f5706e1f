/*
 * Click handler that starts a screenshot of the backup codes through
 * BackupCodesFragment.takeScreenshot, wrapped in a profiling trace.
 */
package com.bririnix.login.backupcodes;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Starts taking a screenshot of the backup codes.
 */
final class ScreenshotClickListener implements View.OnClickListener {
    final BackupCodesFragment fragment;

    ScreenshotClickListener(BackupCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Begin marker of a trace; its id is passed to the matching end marker after the
        // screenshot call returns.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -348126868);
        BackupCodesFragment.takeScreenshot(fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 87672752, traceId);
    }
}
