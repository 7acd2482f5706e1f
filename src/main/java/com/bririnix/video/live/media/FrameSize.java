// SHELL
package com.bririnix.video.live.media;

public class FrameSize {
}
