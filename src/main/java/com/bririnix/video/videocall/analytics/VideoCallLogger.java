// SHELL
package com.bririnix.video.videocall.analytics;

public class VideoCallLogger {
}
