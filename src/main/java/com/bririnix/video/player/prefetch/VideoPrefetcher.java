// SHELL
package com.bririnix.video.player.prefetch;

public class VideoPrefetcher {
}
