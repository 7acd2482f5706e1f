// SHELL
package com.bririnix.video.transcode.media;

public class CodecException extends Exception {
}
