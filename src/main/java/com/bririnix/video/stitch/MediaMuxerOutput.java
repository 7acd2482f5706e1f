// SHELL
package com.bririnix.video.stitch;

public class MediaMuxerOutput {
}
