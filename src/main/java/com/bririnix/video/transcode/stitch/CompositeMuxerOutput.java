// SHELL
package com.bririnix.video.transcode.stitch;

public class CompositeMuxerOutput {
}
