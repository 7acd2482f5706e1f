package com.dalnera.common.analytics.intf;

/**
 * An analytics session that stands for a whole module of the app (a screen and its parts).
 */
public interface AnalyticsModule extends AnalyticsSession {
}
