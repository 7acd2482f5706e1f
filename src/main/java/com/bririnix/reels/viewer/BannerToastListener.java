/*
 * Moves the reel header's view vertically to match a banner toast's translation, so the header
 * follows the banner as it animates.
 */
package com.bririnix.reels.viewer;

import com.dalnera.ui.widget.bannertoast.TranslationListener;

final class BannerToastListener implements TranslationListener {
    final LiveReelHolder reel;

    BannerToastListener(LiveReelHolder liveReelHolder) {
        this.reel = liveReelHolder;
    }

    @Override
    public final void onTranslationChanged(float translationY) {
        this.reel.binder.view.setTranslationY(translationY);
    }

}
