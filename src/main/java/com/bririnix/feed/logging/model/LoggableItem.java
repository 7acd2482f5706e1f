package com.bririnix.feed.logging.model;

/**
 * An item that impressions and analytics events are logged for, known by its id.
 */
public interface LoggableItem {
    String getId();
}
