package com.bririnix.direct.send.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * What a failed direct send becomes: rate limiting is retried, other client errors are final and
 * keep their code, and server or network failures are retried over HTTP but not over MQTT.
 */
public class SendErrorTest {
    @Test
    public void httpResponsesAreSortedIntoRetriedAndFinalErrors() {
        SendError limited = SendError.fromResponse(429, "http", "slow down");
        assertEquals("http", limited.errorDomain);
        assertEquals("429", limited.errorCode);
        assertTrue(limited.isTransient);

        SendError forbidden = SendError.fromResponse(403, "http", "no");
        assertEquals("403", forbidden.errorCode);
        assertEquals("no", forbidden.message);
        assertFalse(forbidden.isTransient);

        assertSame(SendError.httpNetworkError, SendError.fromResponse(500, "http", "oops"));
        assertSame(SendError.mqttNetworkError, SendError.fromResponse(503, "mqtt", "oops"));
        assertTrue(SendError.httpNetworkError.isTransient);
        assertFalse(SendError.mqttNetworkError.isTransient);
        assertSame(SendError.mqttNetworkError, SendError.create(null, "mqtt", true, "x"));
    }
}
