// SHELL
package com.bririnix.video.live.streaming.core;

public class StreamController {
}
