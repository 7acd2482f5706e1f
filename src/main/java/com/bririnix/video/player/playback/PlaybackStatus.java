// SHELL
package com.bririnix.video.player.playback;

public enum PlaybackStatus {
}
