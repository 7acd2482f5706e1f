package com.bririnix.search.common.model;

/**
 * The state a search result row keeps between binds: its position in the list, as logged when
 * the result is picked.
 */
public class PlaceRowState {
    public int position;
}
