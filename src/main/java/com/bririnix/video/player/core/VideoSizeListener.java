/*
 * Callbacks for source changes, source failures and size changes; BasePlayer's setMediaSource and
 * load report open failures through onSourceFailed.
 */
package com.bririnix.video.player.core;

public interface VideoSizeListener {
    void onDataSourceChanged(BasePlayer player, String sourcePath, String detail);

    void onSourceFailed(BasePlayer player, String errorType, String errorDomain);

    void onVideoSizeChanged(int width, int height);
}
