package com.dalnera.deeplink.handlers;

/** SHELL28 */
public class PlayStoreLinkHandler {
}
