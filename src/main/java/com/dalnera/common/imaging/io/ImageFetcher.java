package com.dalnera.common.imaging.io;

import java.io.IOException;

/**
 * Gets the bytes of an image that the image cache does not hold, by its URL.
 */
public interface ImageFetcher {
    byte[] fetch(String url) throws IOException;
}
