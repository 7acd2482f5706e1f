/*
 * Holds a video call action and vcId, as filled in by VideoCallEventParser.
 */
package com.bririnix.direct.model;

public final class VideoCallEvent {
    VideoCallAction action;
    String vcId;
}
