package com.dalnera.common.net.http;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A server's answer: status code and text, headers, and the body as a stream that stays open until
 * the response is closed. Closing also ends the connection.
 */
public final class HttpResponse implements Closeable {
    public final int statusCode;
    public final String statusText;
    public final InputStream body;
    private final String[] headers;
    private final HttpURLConnection connection;

    HttpResponse(HttpURLConnection connection, int statusCode, String statusText, InputStream body) {
        this.connection = connection;
        this.statusCode = statusCode;
        this.statusText = statusText;
        this.body = body != null ? body : new ByteArrayInputStream(new byte[0]);
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The status line comes under a null name.
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    lines.add(header.getKey() + ": " + value);
                }
            }
        }
        this.headers = lines.toArray(new String[0]);
    }

    public final InputStream getContent() {
        return this.body;
    }

    /** The response headers as "Name: value" lines, one per value. */
    public final String[] getHeaders() {
        return this.headers.clone();
    }

    /** The body's length from the Content-Length header, or -1 when the server sent none. */
    public final long getContentLength() {
        return this.connection.getContentLengthLong();
    }

    @Override
    public final void close() throws IOException {
        try {
            this.body.close();
        } finally {
            this.connection.disconnect();
        }
    }
}
