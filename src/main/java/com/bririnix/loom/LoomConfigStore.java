package com.bririnix.loom;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.IOException;

/**
 * The Loom (performance tracing) configuration that the server hands out, kept as its JSON in
 * configFile and fetched again once it is older than SYNC_INTERVAL_MS.
 */
public final class LoomConfigStore {
    /** A day. */
    public static final long SYNC_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public final File configFile;

    public LoomConfigStore(File configFile) {
        this.configFile = configFile;
    }

    /** Whether the stored configuration turns tracing on; false without a readable file. */
    public boolean readEnabled() {
        if (!configFile.exists()) {
            return false;
        }
        try (JsonParser parser = JsonFactories.factory.createParser(configFile)) {
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                return false;
            }
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String field = parser.getCurrentName();
                JsonToken value = parser.nextToken();
                if ("enabled".equals(field)) {
                    return value == JsonToken.VALUE_TRUE;
                }
                parser.skipChildren();
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
