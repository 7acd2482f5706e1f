package com.facebook.rti.mqtt.analytics;

/**
 * Stand-in for the push client's analytics logger (com.facebook.rti.mqtt.analytics.AnalyticsLogger),
 * outside code that no registry serves. The push service that would log through it is not part of
 * this build; it is only handed along to the service starter.
 */
public interface AnalyticsLogger {
}
