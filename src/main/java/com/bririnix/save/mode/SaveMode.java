package com.bririnix.save.mode;

/**
 * What the media picker of the saved screens does with the posts picked: start a new collection
 * with them, or add them to an existing one.
 */
public enum SaveMode {
    ADD_TO_NEW_COLLECTION,
    ADD_TO_EXISTING_COLLECTION
}
