package com.dalnera.creation.capture.effects.fetch;

import com.dalnera.creation.capture.assets.nearby.NearbyAssetsResult;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * The camera assets fetched for where the user is, as the nearby assets request returns them to
 * the capture editor.
 */
public class EffectFetchResult extends NearbyAssetsResult {

    public static EffectFetchResult parseFromJson(JsonParser parser) throws IOException {
        EffectFetchResult result = new EffectFetchResult();
        readFields(result, parser);
        return result;
    }
}
