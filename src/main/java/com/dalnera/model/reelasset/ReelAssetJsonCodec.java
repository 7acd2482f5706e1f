/*
 * Builds a ReelAsset from the JSON object under the parser, reading the type name, the list of ids
 * and the selected index and passing over any other field. Missing fields leave a null type, null
 * ids and index 0.
 */
package com.dalnera.model.reelasset;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a {@link ReelAsset} as pending media stores it: asset_type, ids and selected_index.
 */
public final class ReelAssetJsonCodec {

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static ReelAsset parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReelAsset asset = new ReelAsset();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("asset_type".equals(fieldName)) {
                asset.assetType = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : new ReelAsset.AssetType(parser.getText());
            } else if ("ids".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                asset.ids = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    if (parser.getCurrentToken() != JsonToken.VALUE_NULL) {
                        asset.ids.add(parser.getText());
                    }
                }
            } else if ("selected_index".equals(fieldName)) {
                asset.selectedIndex = parser.getValueAsInt();
            }
            // After ids this does nothing, since the parser already sits on the array's end.
            parser.skipChildren();
        }
        return asset;
    }
}
