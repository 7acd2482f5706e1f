/*
 * Fetches the given URL and reads the whole reply body, then parses it together with the HTTP
 * status into a KeyResponse. The task extends BackgroundCallable, and onSuccess receives that
 * parsed result. When the result reports success with a key, the key, context and source go on to
 * HeaderBootstrapper.fetchHeader. Any other result only logs an "hsite" skip.
 */
package com.bririnix.msisdn;

import android.content.Context;

import com.dalnera.common.task.BackgroundCallable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Visits the carrier's header site (the hsite URL of the bootstrap reply) over mobile data; it
 * answers {"key", "success"} with the subscriber's encrypted number, which is then sent on to
 * read_msisdn_header (HeaderBootstrapper.fetchHeader) as subno_key.
 */
final class HsiteConnectTask extends BackgroundCallable<KeyResponse> {
    final String url;
    final Context context;
    final BootstrapSource source;

    HsiteConnectTask(String url, Context context, BootstrapSource source) {
        this.url = url;
        this.context = context;
        this.source = source;
    }

    @Override
    public KeyResponse call() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
        try {
            int status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream. A failed reply therefore
            // still reaches the parser with its status, because getInputStream would throw for it.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getErrorStream can return null when there is no body, and the parser then gets an
            // empty array.
            if (in != null) {
                try {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return (KeyResponse) new KeyResponseParserAdapter().parse(body.toByteArray(), status);
        } finally {
            // The connection is released whether reading and parsing succeed or throw.
            connection.disconnect();
        }
    }

    @Override
    public void onSuccess(KeyResponse response) {
        // A null response, success false or a missing key each end in the skip log.
        if (response != null && response.success && response.key != null) {
            HeaderBootstrapper.fetchHeader(this.context, response.key, this.source);
        } else {
            BootstrapLogger.logSkipped("hsite", "no_subno_key");
        }
    }
}
