package com.bririnix.feed.ui.visibility;

/**
 * NONE is the default, and HiddenItemState treats it as "not hidden".
 */
public enum HideReason {
    CLICKED_HIDE,
    FINISHED,
    NOT_BUSINESS,
    NO_TIME,
    /** The options menu's hide choices: the post, fewer posts like it, the author's recommendations, the hashtag's post, an ad. */
    HIDE_FROM_FEED,
    SEE_FEWER,
    HIDE_AUTHOR_RECS,
    HASHTAG,
    HIDE_AD,
    NONE;
}
