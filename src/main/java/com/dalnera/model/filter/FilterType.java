package com.dalnera.model.filter;

/**
 * What media a filter is applied to: a post (DEFAULT) or a story (REEL). Its name is what filter
 * groups parcel.
 */
public enum FilterType {
    DEFAULT,
    REEL
}
