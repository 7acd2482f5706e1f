/*
 * Receives debug events and, for those of type 4, parses the event's JSON payload into an
 * InjectedReelsResponse and passes it to ReelAdsInjector.insertAds, the same method
 * AdFetchCallback uses for a fetched response. An IOException during parsing is caught here, so a
 * bad payload never reaches insertAds.
 */
package com.bririnix.reels.ads;

import com.bririnix.debug.AdDebugEvent;
import com.bririnix.reels.api.InjectedReelsResponse;
import com.bririnix.reels.api.InjectedReelsResponseParser;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.json.JsonFactories;

import java.io.IOException;

final class AdEventListener implements EventReceiver
{
    final ReelAdsInjector injector;

    AdEventListener(final ReelAdsInjector injector) {
        this.injector = injector;
    }

    @Override
    public final void onEvent(final Event event) {
        // The cast relies on the listener being registered only for AdDebugEvent, as
        // ReelAdsInjector.onCreate does.
        final AdDebugEvent debugEvent = (AdDebugEvent)event;
        try {
            if (debugEvent.type == 4) {
                final String payload = debugEvent.payload;
                final com.fasterxml.jackson.core.JsonParser parser = JsonFactories.jsonFactory.createParser(payload);
                // Moves the parser onto the payload's first token before the response parser reads
                // it.
                parser.nextToken();
                final InjectedReelsResponse parseFromJson = InjectedReelsResponseParser.parseFromJson(parser);
                com.facebook.c.a.a.b("EndToEndDebug", "Receive reel ad");
                ReelAdsInjector.insertAds(this.injector, parseFromJson);
            }
        }
        catch (IOException ex) {
            com.facebook.c.a.a.b("EndToEndDebug", "Parsing response exception", ex);
        }
    }
}
