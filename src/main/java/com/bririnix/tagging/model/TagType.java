package com.bririnix.tagging.model;

/**
 * The kind of tags a TagsLayout shows on a photo: the people in it or the products in it.
 */
public enum TagType {
    PEOPLE,
    PRODUCT
}
