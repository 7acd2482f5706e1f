package com.bririnix.camera.effect.model;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Reads one camera effect from JSON, as the saved quick capture state holds it.
 */
public final class CameraEffectJsonParser {
    private CameraEffectJsonParser() {
    }

    public static CameraEffect parseFromJson(JsonParser parser) throws IOException {
        return CameraEffect.parseFromJson(parser);
    }
}
