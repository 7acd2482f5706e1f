package com.dalnera.model.mediatype;

/** Shell. */
public enum DestinationType {
    AD_DESTINATION_WEB;
}
