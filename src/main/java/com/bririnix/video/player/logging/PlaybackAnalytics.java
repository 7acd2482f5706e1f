// SHELL
package com.bririnix.video.player.logging;

public class PlaybackAnalytics {
}
