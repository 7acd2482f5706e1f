/*
 * Holds a DirectReelPresenter and implements ViewerCallback; onComplete and onProgress take no
 * action.
 */
package com.bririnix.direct.ui;

import com.bririnix.reels.ui.ViewerCallback;

public final class ReshareListenerAdapter implements ViewerCallback {
    final DirectReelPresenter controller;

    public ReshareListenerAdapter(DirectReelPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete(boolean success, String mediaId) {
    }

    @Override
    public final void onProgress(float alpha) {
    }
}
