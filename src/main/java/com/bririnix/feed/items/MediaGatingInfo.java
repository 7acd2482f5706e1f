package com.bririnix.feed.items;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The cover that the server puts over a gated media item: why (type), the texts to show and the
 * labels of its buttons, keyed by the button.
 */
public final class MediaGatingInfo {
    /** The blur applied to the preview under the cover. */
    public static final int previewBlurRadius = 6;
    public static final String revealButtonKey = "reveal";
    public static final String appealButtonKey = "appeal";
    public static final String dismissButtonKey = "dismiss";

    public MediaGatingType type;
    public String title;
    public String subtitle;
    public String description;
    public final Map<String, String> buttonTexts = new HashMap<>();
    public Gate gate;

    /** The gate that the server's analytics name this cover by. */
    public static final class Gate {
        public String typeId;
    }

    /** Parses one gating object; the parser stands on its START_OBJECT. */
    public static MediaGatingInfo parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MediaGatingInfo info = new MediaGatingInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("type".equals(field)) {
                info.type = MediaGatingType.fromServerValue(parser.getValueAsString());
            } else if ("title".equals(field)) {
                info.title = parser.getValueAsString();
            } else if ("subtitle".equals(field)) {
                info.subtitle = parser.getValueAsString();
            } else if ("description".equals(field)) {
                info.description = parser.getValueAsString();
            } else if ("gate_type".equals(field)) {
                info.gate = new Gate();
                info.gate.typeId = parser.getValueAsString();
            } else if ("buttons".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String key = parser.getCurrentName();
                    parser.nextToken();
                    info.buttonTexts.put(key, parser.getValueAsString());
                    parser.skipChildren();
                }
            }
            parser.skipChildren();
        }
        if (info.type == null) {
            info.type = MediaGatingType.OTHER;
        }
        return info;
    }
}
