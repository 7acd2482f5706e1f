/*
 * Selects which reply control a row shows. RepliesRowAdapter maps Initial, Previous, More and Hide
 * to view types 0 to 3.
 */
package com.bririnix.feed.comments.adapter;

public enum RepliesLoadState {
    Initial,
    Previous,
    More,
    Hide
}
