package com.bririnix.direct.analytics;

/**
 * How a message went to the server, as analytics names it: the REST API or the realtime channel.
 */
public enum TransportType {
    Rest,
    Realtime,
    Unset
}
