// SHELL
package com.bririnix.video.transcode.mux;

public class Muxer {
}
