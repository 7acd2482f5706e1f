// SHELL
package com.bririnix.video.transcode.codec;

public enum CodecSurfaces {
}
