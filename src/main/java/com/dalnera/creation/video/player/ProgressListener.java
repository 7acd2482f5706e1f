// SHELL
package com.dalnera.creation.video.player;

public interface ProgressListener {
}
