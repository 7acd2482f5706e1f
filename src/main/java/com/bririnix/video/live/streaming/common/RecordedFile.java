/*
 * Result delivered by LiveBroadcast.stopBroadcast, holding the recorded file and whether recording
 * finished, both fixed at construction.
 */
package com.bririnix.video.live.streaming.common;

import java.io.File;

public final class RecordedFile {
    public final File file;
    public final boolean finished;

    public RecordedFile(File file, boolean finished) {
        this.file = file;
        this.finished = finished;
    }
}
