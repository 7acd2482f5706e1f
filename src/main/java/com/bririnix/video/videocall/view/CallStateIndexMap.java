package com.bririnix.video.videocall.view;

import com.bririnix.video.videocall.session.VideoCallState;

/**
 * Switch table of the call's end screen, indexed by a {@link VideoCallState}'s ordinal: 1 for a
 * call that failed (ERROR), 0 for one that ended.
 */
public final class CallStateIndexMap {
    public static final int[] indices = new int[VideoCallState.values().length];

    static {
        indices[VideoCallState.ERROR.ordinal()] = 1;
    }

    private CallStateIndexMap() {
    }
}
