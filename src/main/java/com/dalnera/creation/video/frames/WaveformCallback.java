// SHELL
package com.dalnera.creation.video.frames;

public interface WaveformCallback {
}
