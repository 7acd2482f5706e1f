package com.dalnera.common.net.uri.handler;

/** SHELL28 */
public interface UriHandler {
}
