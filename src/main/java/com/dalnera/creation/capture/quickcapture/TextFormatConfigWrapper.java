package com.dalnera.creation.capture.quickcapture;

/**
 * Hands a {@link TextFormatConfig} to the capture config; the config may be replaced until the
 * capture screen reads it.
 */
public class TextFormatConfigWrapper {
    public TextFormatConfig config;

    public TextFormatConfigWrapper(TextFormatConfig config) {
        this.config = config;
    }
}
