package com.bririnix.url;

/**
 * The deep-link handlers of the app, by the host that a link names; the application sets the
 * instance at start.
 */
public abstract class UrlHandlerHolder {
    public static UrlHandlerHolder instance;

    /** The handler of the host, or null when the link goes on to the main activity. */
    public abstract DeepLinkHandler getHandler(String host);
}
