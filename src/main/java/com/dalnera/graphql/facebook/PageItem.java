package com.dalnera.graphql.facebook;

/**
 * A Facebook page the user manages: its id and name.
 */
public final class PageItem {
    public final String id;
    public final String name;

    public PageItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
