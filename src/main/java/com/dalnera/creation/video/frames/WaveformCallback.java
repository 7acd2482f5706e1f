package com.dalnera.creation.video.frames;

/**
 * Draws the audio waveform under the filmstrip once the extractor has the amplitudes (0..1, one
 * per bucket of the clip).
 */
public interface WaveformCallback {
    void onWaveformLoaded(double[] amplitudes);
}
