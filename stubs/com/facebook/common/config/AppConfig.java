package com.facebook.common.config;

/**
 * Stand-in for the maker's app config (com.facebook.common.config.AppConfig), outside code that no
 * registry serves: the URL scheme of the maker's app that WebUrls builds its routes on ("fb", as
 * the code's own fb:// links use).
 */
public final class AppConfig {
    public static final String PROTOCOL = "fb";

    private AppConfig() {
    }
}
