package com.dalnera.model.videocall;

/** Shell. */
public class VideoCallInfo {
}
