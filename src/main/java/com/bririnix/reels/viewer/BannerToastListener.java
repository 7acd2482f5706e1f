package com.bririnix.reels.viewer;

import com.dalnera.ui.widget.bannertoast.TranslationListener;

final class BannerToastListener implements TranslationListener {
    final LiveReelHolder reel;

    BannerToastListener(LiveReelHolder liveReelHolder) {
        this.reel = liveReelHolder;
    }

    @Override
    public final void onTranslationChanged(float f) {
        this.reel.binder.view.setTranslationY(f);
    }

}
