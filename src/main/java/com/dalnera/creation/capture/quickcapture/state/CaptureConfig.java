package com.dalnera.creation.capture.quickcapture.state;

/**
 * What a photo capture shows as text: the lower-cased text of its overlay (empty for none). Two
 * captures with the same text are the same in an upload result, so a repeated share of an unchanged
 * photo is recognised.
 */
public final class CaptureConfig {
    public final String text;

    public CaptureConfig(String text) {
        this.text = text != null ? text : "";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CaptureConfig && this.text.equals(((CaptureConfig) other).text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }
}
