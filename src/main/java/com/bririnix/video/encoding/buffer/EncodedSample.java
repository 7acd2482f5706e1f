// SHELL
package com.bririnix.video.encoding.buffer;

public class EncodedSample {
}
