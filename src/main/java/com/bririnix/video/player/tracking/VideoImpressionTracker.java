// SHELL
package com.bririnix.video.player.tracking;

public class VideoImpressionTracker {
}
