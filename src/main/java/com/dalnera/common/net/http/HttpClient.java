package com.dalnera.common.net.http;

import com.dalnera.common.network.events.NetworkEventDispatcher;
import com.dalnera.common.network.http.HttpRequestDecorator;
import com.dalnera.common.network.http.HttpServiceHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends requests over HttpURLConnection. Each request first passes HttpRequestDecorator.instance
 * (when set), and each outcome is reported to the NetworkEventDispatcher's listeners. The answer
 * comes back whatever its status; only a failed connection throws.
 */
public class HttpClient {
    /** The plain client, used while the app has installed no HTTP service of its own. */
    public static final HttpClient instance = new HttpClient();

    /** The client the app installed in HttpServiceHolder, else the plain one. */
    public static HttpClient getInstance() {
        HttpClient service = HttpServiceHolder.instance;
        return service != null ? service : instance;
    }

    public HttpResponse execute(HttpRequest request) throws IOException {
        return execute(request, request.options);
    }

    public HttpResponse execute(HttpRequest httpRequest, RequestOptions options) throws IOException {
        Request request = httpRequest.request;
        if (HttpRequestDecorator.instance != null) {
            request = HttpRequestDecorator.instance.decorate(request);
        }
        NetworkEventDispatcher events = NetworkEventDispatcher.getInstance();
        long start = System.currentTimeMillis();
        try {
            HttpResponse response = send(request, options);
            events.onResponse(request, options, response, System.currentTimeMillis() - start);
            return response;
        } catch (IOException e) {
            events.onFailure(request, options, e);
            throw e;
        }
    }

    private static HttpResponse send(Request request, RequestOptions options) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method.name());
        connection.setConnectTimeout(options.timeoutMs);
        connection.setReadTimeout(options.timeoutMs);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try {
            if (request.body != null) {
                connection.setDoOutput(true);
                if (request.contentType != null) {
                    connection.setRequestProperty("Content-Type", request.contentType);
                }
                connection.setFixedLengthStreamingMode(request.body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body);
                }
            }
            int status = connection.getResponseCode();
            // Error statuses carry their body on the error stream.
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(connection, status, connection.getResponseMessage(), body);
        } catch (IOException e) {
            connection.disconnect();
            throw e;
        }
    }
}
