// SHELL
package com.bririnix.video.player.analytics;

public class PlaybackAnalytics {
}
