package com.bririnix.feed.ui.cta;

import java.util.Map;

/**
 * The list screen that an ad's call-to-action bar slides over (a UniversalCtaHost), which also
 * gives the parameters naming the ad's owner for the events logged on it; null when unknown.
 */
public interface CtaListener extends UniversalCtaHost {
    Map<String, String> getUserIdParams();
}
