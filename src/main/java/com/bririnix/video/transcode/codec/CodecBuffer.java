// SHELL
package com.bririnix.video.transcode.codec;

public class CodecBuffer {
}
