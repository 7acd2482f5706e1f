package com.dalnera.api.errors;

import com.dalnera.api.response.ActivityFeedResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide handlers of API errors that ask the app to do something (log in to a linked
 * network again, send the push token again), by the "error_type" the server gives. The app
 * registers them at start; a failed reply is handed to {@link #handle}.
 */
public final class ApiErrorHandlers {
    /** Acts on a failed reply of the error type it was registered for. */
    public interface Handler {
        void handle(ActivityFeedResponse response);
    }

    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private ApiErrorHandlers() {
    }

    /** The handler of {@code errorType}, in place of any before it. */
    public static void register(String errorType, Handler handler) {
        handlers.put(errorType, handler);
    }

    /** Hands the reply to the handler of its error type; false when there is none. */
    public static boolean handle(ActivityFeedResponse response) {
        Handler handler = response != null && response.errorType != null ? handlers.get(response.errorType) : null;
        if (handler == null) {
            return false;
        }
        handler.handle(response);
        return true;
    }
}
