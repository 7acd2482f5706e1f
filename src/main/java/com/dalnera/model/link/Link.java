package com.dalnera.model.link;

import com.dalnera.model.mediatype.AdDestinationType;

/**
 * A link of a story call to action: where it leads and how it opens.
 */
public class Link {
    public AdDestinationType type;
    public String url;
}
