package com.dalnera.analytics.config;

/**
 * The impression settings that a feed screen hands its feed cache (see FeedCache); the cache
 * takes the settings of its module, so none are set here.
 */
public final class ImpressionConfig {
}
