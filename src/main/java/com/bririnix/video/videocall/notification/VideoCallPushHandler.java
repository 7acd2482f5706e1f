// SHELL
package com.bririnix.video.videocall.notification;

public class VideoCallPushHandler {
}
