package com.bririnix.save.model;

/**
 * Why a CollectionCreatedEvent was posted.
 */
public enum CollectionEventType {
    CREATED,
    EDITED,
    DELETED
}
