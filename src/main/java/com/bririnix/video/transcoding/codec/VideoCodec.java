// SHELL
package com.bririnix.video.transcoding.codec;

public enum VideoCodec {
}
