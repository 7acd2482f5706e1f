// SHELL
package com.bririnix.video.videocall.intf;

public class VideoCallSource {
}
