/*
 * Runs an API request and parses its reply, returning the outcome as a RequestResult instead of
 * throwing an IOException.
 */
package com.bririnix.pendingmedia.service.upload;

import com.dalnera.common.net.http.HttpClient;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.net.http.HttpResponse;
import com.dalnera.common.net.http.ResponseModel;
import com.dalnera.common.network.api.ResponseParser;

import java.io.IOException;

public final class RequestExecutor {
    public static <T extends ResponseModel> RequestResult<T> execute(ApiRequest request, ResponseParser<T> responseParser) {
        T result = null;
        HttpResponse response = null;
        // If execute throws, both response and result are null. If parsing throws, the response is
        // kept and the result is null. Exceptions other than IOException propagate.
        try {
            response = request.execute();
            result = responseParser.parse(response);
            return new RequestResult<>(response, result, null);
        } catch (IOException e) {
            return new RequestResult<>(response, result, e);
        }
    }
}
