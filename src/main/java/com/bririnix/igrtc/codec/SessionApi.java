package com.bririnix.igrtc.codec;

import com.bririnix.video.common.ConnectionRequester;

/**
 * The server API that a video session (BaseRtcSession) signals through: a ConnectionRequester
 * that sends its offers (the call's VideoCallRequest).
 */
public abstract class SessionApi extends ConnectionRequester {
}
