/*
 * Receives see-all taps, with one method per footer case that SeeAllClickListener dispatches.
 */
package com.bririnix.newsfeed.adapters;

public interface SeeAllListener {
    void onSeeAllChronoFollows();
    void onSeeAllChronoLikes();
    void onSeeAllSuggestions();
}
