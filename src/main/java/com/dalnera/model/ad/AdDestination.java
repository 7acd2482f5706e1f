package com.dalnera.model.ad;

import com.dalnera.model.mediatype.AdDestinationType;

/**
 * One place an ad can send the viewer, of a given type: the link to open (uri), the web page with
 * its extras, the app store listing, the canvas with its data, the lead form, or the profile to visit.
 */
public class AdDestination {
    public AdDestinationType type;
    public String uri;
    public String webUrl;
    public String webExtras;
    public String appStoreUrl;
    public String canvasId;
    public String canvasData;
    public String leadFormId;
    public String profileUserId;
}
