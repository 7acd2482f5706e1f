package com.dalnera.model.mediatype;

/**
 * Where an ad's call to action, or a story link, leads: a web page, an app store listing, a
 * deep link into an installed app, a phone call, a map, a full-screen canvas, a lead form, or a
 * profile.
 */
public enum AdDestinationType {
    AD_DESTINATION_WEB,
    AD_DESTINATION_APP_STORE,
    AD_DESTINATION_DEEPLINK,
    AD_DESTINATION_PHONE,
    AD_DESTINATION_MAP,
    AD_DESTINATION_CANVAS,
    AD_DESTINATION_LEAD_AD,
    AD_DESTINATION_PROFILE_VISIT
}
