package com.facebook.u.a.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.LongConsumer;

/**
 * Stand-in for the upload library's HTTP transport (com.facebook.u.a.b.b), outside code that no
 * registry serves. a(...) sends one request with its headers and body (length bytes of body, or
 * none when body is null), tells sent of the bytes sent so far, and gives the response's text; an
 * answer outside 2xx is an IOException that carries the code (b(e) reads it back).
 */
public final class b {
    public String a(String method, URL url, Map<String, String> headers, InputStream body, long length,
            int connectTimeoutMs, int readTimeoutMs, LongConsumer sent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(length);
                byte[] buffer = new byte[16384];
                long total = 0L;
                try (OutputStream out = connection.getOutputStream()) {
                    while (total < length) {
                        int n = body.read(buffer, 0, (int) Math.min(buffer.length, length - total));
                        if (n < 0) {
                            throw new IOException("Content ended after " + total + " of " + length + " bytes");
                        }
                        out.write(buffer, 0, n);
                        total += n;
                        if (sent != null) {
                            sent.accept(total);
                        }
                    }
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = read(in);
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + ": " + text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    /** The HTTP code that an IOException of a(...) carries, or -1 for one that got no answer. */
    public static int b(IOException e) {
        String message = e.getMessage();
        if (message != null && message.startsWith("HTTP ")) {
            int end = message.indexOf(':');
            try {
                return Integer.parseInt(message.substring(5, end < 0 ? message.length() : end));
            } catch (NumberFormatException ignored) {
                return -1;
            }
        }
        return -1;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
