package com.facebook.cameracore.b;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the camera core's performance reporter (com.facebook.cameracore.b.c), outside code
 * that no registry serves: the renderer tells it when each frame starts and ends and asks it to
 * report the frame processors' statistics.
 */
public abstract class c {
    public abstract void a(long frameStartNs);

    public abstract void b(long frameEndNs);

    public abstract void a(List<h> processorStats, String pipelineSessionId, Map<String, String> extraData, b mode);
}
