package com.dalnera.common.api.base;

import com.dalnera.common.network.http.JsonResponseHandler;

/**
 * Reads a response into the given model class with the class's generated JSON parser.
 */
public class TypedResponseParser<T> extends JsonResponseHandler<T> {
    public TypedResponseParser(Class<T> modelClass) {
        super(modelClass);
    }
}
