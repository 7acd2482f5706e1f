/*
 * Holds a reference to one explore-people fragment, which is set once when the holder is built.
 */
package com.bririnix.explore.people;

public final class ExplorePeopleHolder {
    public final ExplorePeopleFragment peopleFragment;

    ExplorePeopleHolder(ExplorePeopleFragment explorePeopleFragment) {
        this.peopleFragment = explorePeopleFragment;
    }
}
