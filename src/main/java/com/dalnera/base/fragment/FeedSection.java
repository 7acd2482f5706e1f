package com.dalnera.base.fragment;

/**
 * A section of the activity feed's pager (such as the follow roll-up) that loads its own page:
 * its controller is told by this type when the section has loaded.
 */
public interface FeedSection {
}
