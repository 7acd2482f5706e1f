// SHELL
package com.dalnera.creation.video.player;

public class PlayerMediaSource {
}
