package com.dalnera.creation.base.effect;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Writes the effect picker panel last chosen as the JSON kept in the effect preferences:
 * {"effect_type": "filter"}.
 */
public final class EditEffectTypeSerializer {
    private EditEffectTypeSerializer() {
    }

    public static String serialize(EditEffectType type) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
        generator.writeStartObject();
        if (type != null) {
            generator.writeStringField("effect_type", type.value);
        }
        generator.writeEndObject();
        generator.close();
        return writer.toString();
    }
}
