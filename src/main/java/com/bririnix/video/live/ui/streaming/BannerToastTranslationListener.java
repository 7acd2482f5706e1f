/*
 * Moves the host's banner anchor view up or down so it follows the banner toast, applying each
 * reported Y translation to it unchanged.
 */
package com.bririnix.video.live.ui.streaming;

import com.dalnera.ui.widget.bannertoast.OnBannerTranslateListener;

public final class BannerToastTranslationListener implements OnBannerTranslateListener {
    final BroadcastView host;

    public BannerToastTranslationListener(BroadcastView host) {
        this.host = host;
    }

    @Override
    public final void onTranslationChanged(float translationY) {
        this.host.bannerAnchorView.setTranslationY(translationY);
    }
}
