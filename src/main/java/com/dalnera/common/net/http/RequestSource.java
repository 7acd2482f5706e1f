package com.dalnera.common.net.http;

/**
 * Which part of the app a request comes from, carried in its RequestOptions for the network event
 * listeners.
 */
public enum RequestSource {
    Other
}
