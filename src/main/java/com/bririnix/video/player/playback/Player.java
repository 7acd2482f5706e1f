// SHELL
package com.bririnix.video.player.playback;

public class Player {
}
