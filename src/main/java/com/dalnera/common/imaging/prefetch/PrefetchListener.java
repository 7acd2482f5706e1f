package com.dalnera.common.imaging.prefetch;

import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.Request;
import com.dalnera.common.net.http.RequestOptions;
import com.dalnera.common.network.events.NetworkEventDispatcher;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches ahead the images that a server answer announces it will need: each "Link" header entry
 * marked rel=preload and as=image is brought into the image disk cache as soon as the answer
 * arrives, before the screen asks for it.
 */
public final class PrefetchListener implements NetworkEventDispatcher.Listener {
    private static final Pattern LINK = Pattern.compile("<([^>]+)>([^,]*)");

    @Override
    public void onResponse(Request request, RequestOptions options, HttpResponse response, long durationMs) {
        for (String header : response.getHeaders()) {
            if (header.regionMatches(true, 0, "Link:", 0, 5)) {
                Matcher matcher = LINK.matcher(header.substring(5));
                while (matcher.find()) {
                    String params = matcher.group(2).replace(" ", "").replace("\"", "").toLowerCase();
                    if (params.contains(";rel=preload") && params.contains(";as=image")) {
                        BitmapLoader.prefetch(URI.create(request.url).resolve(matcher.group(1)).toString(), "h2_push_prefetch");
                    }
                }
            }
        }
    }
}
