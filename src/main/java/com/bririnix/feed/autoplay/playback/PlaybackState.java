// SHELL
package com.bririnix.feed.autoplay.playback;

public enum PlaybackState {
}
