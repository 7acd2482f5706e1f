package com.dalnera.common.net.http.progress;

/**
 * Told, as a request body is sent, how many of its bytes have gone out of the total.
 */
public interface ProgressListener {
    void a(long sent, long total);
}
