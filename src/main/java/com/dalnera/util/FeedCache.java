package com.dalnera.util;

import android.content.Context;

import com.bririnix.feed.api.response.FeedResponse;
import com.bririnix.feed.prefetch.FeedCacheFiles;
import com.dalnera.common.network.api.ResponseParser;
import com.dalnera.common.network.http.JsonResponseHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The main feed's cache for the signed-in user: the last page in memory and its file on disk. The
 * newest one made is the instance; logout drops both the instance and the page.
 */
public final class FeedCache {
    public static FeedCache instance;
    public static FeedResponse cachedResponse;
    public final File file;

    public FeedCache(Context context) {
        this.file = FeedCacheFiles.getCacheFile(context);
        instance = this;
    }

    /** Reads feed pages and keeps each one that the server gave (2xx) in the file and in memory. */
    public ResponseParser<FeedResponse> parser() {
        return new JsonResponseHandler<FeedResponse>(FeedResponse.class) {
            @Override
            public FeedResponse parse(byte[] body, int statusCode) throws IOException {
                FeedResponse page = super.parse(body, statusCode);
                if (statusCode / 100 == 2) {
                    Files.write(file.toPath(), body);
                    cachedResponse = page;
                }
                return page;
            }
        };
    }

    /** The last first page: the one in memory, else the one kept in the file; null for none. */
    public FeedResponse read() throws IOException {
        if (cachedResponse == null && this.file.exists()) {
            cachedResponse = new JsonResponseHandler<FeedResponse>(FeedResponse.class).parse(Files.readAllBytes(this.file.toPath()), 200);
        }
        return cachedResponse;
    }
}
