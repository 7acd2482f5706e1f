// SHELL
package com.bririnix.video.player.playback2;

public class LayoutChangeListener {
}
