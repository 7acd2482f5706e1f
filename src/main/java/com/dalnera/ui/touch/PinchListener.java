package com.dalnera.ui.touch;

/**
 * Hears each two-finger move of a TouchScaleDetector; getRotationDegrees gives the turn since the
 * last move.
 */
public interface PinchListener {
    boolean onPinch(TouchScaleDetector detector);
}
