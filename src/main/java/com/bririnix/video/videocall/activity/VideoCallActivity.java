// SHELL
package com.bririnix.video.videocall.activity;

public class VideoCallActivity {
}
