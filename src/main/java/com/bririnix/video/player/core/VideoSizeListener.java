package com.bririnix.video.player.core;

/**
 * Callbacks for data source changes, source failures and video size changes.
 */
public interface VideoSizeListener {
    void onDataSourceChanged(BasePlayer basePlayer, String str, String str2);

    void onSourceFailed(BasePlayer basePlayer, String str, String str2);

    void onVideoSizeChanged(int i, int i2);
}
