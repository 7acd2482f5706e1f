package com.dalnera.creation.location;

import android.app.Activity;
import android.location.Location;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.location.intf.LocationSignalPackage;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Looks up the venues near where a photo or video was taken, so the share screen can offer them as
 * locations: GET location_search/ with the fix (latitude, longitude), the capture time when known
 * and the age of the location signal. The answer's "venues" are kept as the latest suggestions.
 */
public final class NearbyVenuesService {
    /** The venues of the last search that answered, nearest first as the server sends them. */
    public static volatile List<Venue> nearbyVenues = Collections.emptyList();

    private NearbyVenuesService() {
    }

    /**
     * Starts the search in the background. takenAt is the capture time in ms since the epoch, or
     * -1 when unknown; the signal package may be null.
     */
    public static void start(Activity activity, UserSession session, Location location,
            LocationSignalPackage signal, Long takenAt) {
        ApiRequest<List<Venue>> request = new ApiRequest<>(session);
        request.setPath("location_search/");
        request.addParam("latitude", String.valueOf(location.getLatitude()));
        request.addParam("longitude", String.valueOf(location.getLongitude()));
        if (takenAt != null && takenAt.longValue() >= 0) {
            request.addParam("timestamp", String.valueOf(takenAt.longValue()));
        }
        if (signal != null) {
            request.addParam("signal_age_ms", String.valueOf(System.currentTimeMillis() - signal.gatheredAtMs));
        }
        request.responseHandler = new VenuesParser();
        request.callback = new com.dalnera.common.api.base.ApiCallback<List<Venue>>() {
            @Override
            public void onSuccess(List<Venue> venues) {
                nearbyVenues = venues;
            }
        };
        TaskScheduler.INSTANCE.schedule(request.build());
    }

    /** Reads {"venues": [location, ...]} with the server's keys. */
    static final class VenuesParser extends ResponseParser<List<Venue>> {
        @Override
        public List<Venue> parseResponse(JsonParser parser) throws IOException {
            List<Venue> venues = new ArrayList<>();
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                parser.skipChildren();
                return venues;
            }
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("venues".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        Venue venue = Venue.fromJson(parser, true);
                        if (venue != null) {
                            venues.add(venue);
                        }
                    }
                } else {
                    parser.skipChildren();
                }
            }
            return venues;
        }
    }
}
