// SHELL
package com.bririnix.video.videocall.session;

public class VideoCallLogger {
}
