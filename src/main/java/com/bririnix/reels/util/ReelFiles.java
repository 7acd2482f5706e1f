package com.bririnix.reels.util;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.dalnera.common.app.AppContextHolder;

import java.io.File;

/**
 * Where story files are kept on the device: beside a broadcast's replay
 * ({@link LiveBroadcastItem#getReplayFilePath}), the frame grabbed from it as its cover.
 */
public final class ReelFiles {
    private ReelFiles() {
    }

    public static String getFramePath(LiveBroadcastItem broadcast) {
        return new File(AppContextHolder.context.getCacheDir(), "live_" + broadcast.getId() + "_frame.jpg").getPath();
    }
}
