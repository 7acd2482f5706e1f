package com.dalnera.common.api.request.uri;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Checks that a media URL can be loaded: it must be a well-formed http or https URL with a host.
 * A URL that is not throws.
 */
public final class UriParser {
    public static final UriParser INSTANCE = new UriParser();

    private UriParser() {
    }

    public static URI parse(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String scheme = uri.getScheme();
        if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            throw new URISyntaxException(url, "Not an http or https URL");
        }
        if (uri.getHost() == null) {
            throw new URISyntaxException(url, "No host");
        }
        return uri;
    }
}
