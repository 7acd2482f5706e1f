// SHELL
package com.bririnix.video.encoding.muxer;

public class Muxer {
}
