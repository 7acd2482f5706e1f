// SHELL
package com.bririnix.video.live.camera;

public class FrameSize {
}
