package com.dalnera.common.network.api;

import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.ResponseModel;
import com.fasterxml.jackson.core.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the JSON body of a server response into a model: subclasses read the parser, which stands
 * on the body's first token. A model that is a ResponseModel learns the HTTP status it came with.
 */
public abstract class ResponseParser<T> {
    public abstract T parseResponse(JsonParser parser) throws IOException;

    /** Reads and parses the whole body of the response; the caller closes it. */
    public final T parse(HttpResponse response) throws IOException {
        return parse(readAll(response.getContent()), response.statusCode);
    }

    public T parse(byte[] body, int statusCode) throws IOException {
        T result;
        JsonParser parser = JsonFactories.factory.createParser(body);
        try {
            parser.nextToken();
            result = parseResponse(parser);
        } finally {
            parser.close();
        }
        if (result instanceof ResponseModel) {
            ((ResponseModel) result).setStatusCode(statusCode);
        }
        return result;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
