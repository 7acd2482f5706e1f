// SHELL
package com.bririnix.video.player.playback;

public interface VideoErrorListener {
}
