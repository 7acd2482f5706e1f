package com.dalnera.model.ads;

import com.dalnera.model.mediatype.AdDestinationType;

/**
 * An action an ad offers: where it leads and, for an app install, the app's package.
 */
public class AdAction {
    public AdDestinationType destination;
    public String packageName;
}
