/*
 * Turns the JSON body of the decor image upload reply into an ActivityFeedResponse, whose status
 * code DecorImageUploadStep then checks.
 */
package com.bririnix.pendingmedia.service.upload2;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ResponseParser;
import java.io.IOException;

final class UploadResponseParser extends ResponseParser {
    final DecorImageUploadStep owner;

    UploadResponseParser(DecorImageUploadStep d) {
        this.owner = d;
    }

    @Override
    public final ActivityFeedResponse parseResponse(com.fasterxml.jackson.core.JsonParser parser) throws IOException {
        // Parsing is handed entirely to JsonResponseParser, and any parse failure leaves this
        // method as an IOException.
        return JsonResponseParser.parseFromJson(parser);
    }
}
