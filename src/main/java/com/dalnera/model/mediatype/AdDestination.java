package com.dalnera.model.mediatype;

/** Shell. */
public enum AdDestination {
    AD_DESTINATION_APP_STORE, AD_DESTINATION_DEEPLINK, AD_DESTINATION_WEB;
}
