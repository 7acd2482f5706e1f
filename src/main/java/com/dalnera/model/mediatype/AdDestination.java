package com.dalnera.model.mediatype;

/**
 * Where an ad's call to action leads.
 */
public enum AdDestination {
    AD_DESTINATION_WEB,
    AD_DESTINATION_APP_STORE,
    AD_DESTINATION_DEEPLINK
}
