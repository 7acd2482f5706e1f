package com.dalnera.analytics.config;

/**
 * The impression settings that a feed screen hands its feed cache (see FeedCache): the screen's
 * analytics session is one. The cache takes the settings of its module, so none are read here.
 */
public interface ImpressionConfig {
}
