// SHELL
package com.bririnix.video.transcode.codec;

public interface CodecBuffers {
}
