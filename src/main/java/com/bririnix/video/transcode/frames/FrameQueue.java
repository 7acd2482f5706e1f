// SHELL
package com.bririnix.video.transcode.frames;

public class FrameQueue {
}
