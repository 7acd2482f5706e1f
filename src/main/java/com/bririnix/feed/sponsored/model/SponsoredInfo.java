// SHELL
package com.bririnix.feed.sponsored.model;

public interface SponsoredInfo extends com.dalnera.common.analytics.intf.AnalyticsSession {
}
