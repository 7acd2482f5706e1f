// SHELL
package com.dalnera.creation.video.ui.indicator;

public class PlaybackIndicators {
}
