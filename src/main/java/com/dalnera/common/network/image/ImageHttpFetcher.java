/*
 * Reads the whole body of the response for a URL into a byte array and accepts only statuses from
 * 200 to 299.
 */
package com.dalnera.common.network.image;

import com.dalnera.common.net.http.HttpClient;
import com.dalnera.common.net.http.HttpRequest;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.imaging.io.ImageFetcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads images for the image loader over HttpClient.
 */
public final class ImageHttpFetcher implements ImageFetcher {
    public static final ImageHttpFetcher instance = new ImageHttpFetcher();

    /** The bytes at url; fails when the server answers with anything but success. */
    @Override
    public final byte[] fetch(String url) throws IOException {
        HttpResponse response = HttpClient.getInstance().execute(HttpRequest.factory.create(url));
        try {
            // Any other status throws, a 304 as much as a 404, and the finally block still closes
            // the response.
            if (response.statusCode < 200 || response.statusCode >= 300) {
                throw new IOException("HTTP " + response.statusCode + " for " + url);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = response.getContent();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the stream in 8 KB chunks until read returns -1, so the whole image is in
            // memory at once when it is returned.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            response.close();
        }
    }
}
