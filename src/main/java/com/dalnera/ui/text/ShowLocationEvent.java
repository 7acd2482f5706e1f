package com.dalnera.ui.text;

/**
 * The colour style of a text overlay: the colour its emphasis and style spans take
 * (SpanToggles.updateSpanStyle).
 */
public class ShowLocationEvent {
    public int color;

    public ShowLocationEvent(int color) {
        this.color = color;
    }
}
