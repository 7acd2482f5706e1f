package com.bririnix.video.videocall.view;

import com.bririnix.video.videocall.model.CallFailureReason;

/**
 * Switch table of the call's end screen, indexed by a {@link CallFailureReason}'s ordinal: 1 for a
 * call whose connection failed, 0 for one that expired and so simply ended.
 */
public final class CallStateIndexMap {
    public static final int[] indices = new int[CallFailureReason.values().length];

    static {
        indices[CallFailureReason.CONNECTION_FAILED.ordinal()] = 1;
    }

    private CallStateIndexMap() {
    }
}
