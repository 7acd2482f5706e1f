package com.dalnera.model.mediatype;

/**
 * The kind of a link destination that branded content points to.
 */
public enum DestinationType {
    AD_DESTINATION_WEB,
    AD_DESTINATION_DEEPLINK
}
