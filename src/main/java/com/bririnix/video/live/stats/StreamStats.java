// SHELL
package com.bririnix.video.live.stats;

public class StreamStats {
}
