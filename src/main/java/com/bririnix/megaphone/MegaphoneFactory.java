package com.bririnix.megaphone;

import android.content.Context;

import com.bririnix.megaphone.model.MegaphoneParser;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * Makes the megaphone of a feed page from the page's "megaphone" object (JSON text); a verified
 * newer build of the app that is ready to install takes its place (SelfUpdateEligibility).
 */
public final class MegaphoneFactory {
    private MegaphoneFactory() {
    }

    /** The megaphone to show, or null when there is none or its JSON cannot be read. */
    public static PagingInfo create(Context context, String json) {
        PagingInfo megaphone = null;
        if (json != null) {
            try {
                JsonParser parser = JsonFactories.factory.createParser(json);
                parser.nextToken();
                megaphone = MegaphoneParser.parseFromJson(parser);
            } catch (IOException e) {
                megaphone = null;
            }
        }
        return SelfUpdateEligibility.resolve(context, megaphone);
    }
}
