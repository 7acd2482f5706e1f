// SHELL
package com.bririnix.video.stitch;

public class VideoSampleWriter {
}
