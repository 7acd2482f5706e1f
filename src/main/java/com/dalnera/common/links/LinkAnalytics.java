package com.dalnera.common.links;

/** Shell. */
public class LinkAnalytics {
}
