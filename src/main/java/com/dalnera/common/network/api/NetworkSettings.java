package com.dalnera.common.network.api;

import java.util.Locale;

/**
 * Where the app's servers are and what every request says about the device: the base URLs of the
 * API and of the Graph API (the system properties dalnera.api.base_url and dalnera.graph.base_url,
 * by default a server on this machine) and the Accept-Language value of the current locale. They
 * are worked out once and kept until reset().
 */
public final class NetworkSettings {
    public static final String BASE_URL_PROPERTY = "dalnera.api.base_url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8088/api/v1/";
    public static final String GRAPH_URL_PROPERTY = "dalnera.graph.base_url";
    public static final String DEFAULT_GRAPH_URL = "http://127.0.0.1:8088/graph/";

    private static String baseUrl;
    private static String graphUrl;
    private static String acceptLanguage;

    private NetworkSettings() {
    }

    /** The base URL, always ending in '/'. */
    public static synchronized String getBaseUrl() {
        if (baseUrl == null) {
            String configured = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
            baseUrl = configured.endsWith("/") ? configured : configured + "/";
        }
        return baseUrl;
    }

    /** The Graph API's base URL, always ending in '/'. */
    public static synchronized String getGraphBaseUrl() {
        if (graphUrl == null) {
            String configured = System.getProperty(GRAPH_URL_PROPERTY, DEFAULT_GRAPH_URL);
            graphUrl = configured.endsWith("/") ? configured : configured + "/";
        }
        return graphUrl;
    }

    public static synchronized String getAcceptLanguage() {
        if (acceptLanguage == null) {
            acceptLanguage = Locale.getDefault().toLanguageTag() + ", en-US";
        }
        return acceptLanguage;
    }

    /** Forgets what was worked out, so a changed setting or locale counts from the next request. */
    public static synchronized void reset() {
        baseUrl = null;
        graphUrl = null;
        acceptLanguage = null;
    }
}
