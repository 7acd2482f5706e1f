// SHELL
package com.bririnix.video.player.pool;

public class VideoPlayerPool {
}
