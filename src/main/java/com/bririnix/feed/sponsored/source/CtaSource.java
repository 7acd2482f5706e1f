package com.bririnix.feed.sponsored.source;

/**
 * Where an ad's call to action was tapped, as its click is logged.
 */
public enum CtaSource {
    COMMENT_CTA("comment_cta"),
    /** The call to action of an ad row of the main feed. */
    FEED_CTA("feed_cta");

    public final String value;

    CtaSource(String value) {
        this.value = value;
    }
}
