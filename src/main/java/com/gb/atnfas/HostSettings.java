package com.gb.atnfas;

/**
 * Points the mod's servers, which the code names by example hosts (http://NAME.example/...: the
 * updates, themes and translations hosts and the translate API), at the setting gb.NAME.base_url;
 * by default the stand-in server on this machine, http://127.0.0.1:8088/NAME. Any other URL stays
 * as it is.
 */
public final class HostSettings {
    private static final String SCHEME = "http://";
    private static final String EXAMPLE = ".example";

    private HostSettings() {
    }

    /** url with its example host replaced by the configured base URL of that server. */
    public static String url(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return url;
        }
        int end = url.indexOf('/', SCHEME.length());
        String host = url.substring(SCHEME.length(), end < 0 ? url.length() : end);
        if (!host.endsWith(EXAMPLE)) {
            return url;
        }
        String name = host.substring(0, host.length() - EXAMPLE.length());
        String base = System.getProperty("gb." + name + ".base_url", "http://127.0.0.1:8088/" + name);
        return base + (end < 0 ? "" : url.substring(end));
    }
}
