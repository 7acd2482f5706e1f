package com.dalnera.common.json;

import com.fasterxml.jackson.core.JsonFactory;

/**
 * The one Jackson JsonFactory that the app's parsers and writers share (a JsonFactory is thread
 * safe and costly to make). factory, jsonFactory and FACTORY are the same object.
 */
public final class JsonFactories {
    public static final JsonFactory factory = new JsonFactory();
    public static final JsonFactory jsonFactory = factory;
    public static final JsonFactory FACTORY = factory;

    private JsonFactories() {
    }
}
