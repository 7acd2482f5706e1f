package com.dalnera.user.findpeople.model;

/**
 * The list the people-suggestions screen shows, as its "ExplorePeopleFragment.ARGUMENT_TYPE"
 * argument and the server's surface name.
 */
public enum ExplorePeopleType {
    DiscoverPeople("discover_people");

    public final String value;

    ExplorePeopleType(String value) {
        this.value = value;
    }
}
