package com.bririnix.direct.fragment.visual;

/**
 * The host of the list of a visual message's actions (story.ui.FeedItem: who saw, replayed or
 * took a screenshot of it). The list keeps it; its rows need nothing of it yet.
 */
public interface VisualDelegate {
}
