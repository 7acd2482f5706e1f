/*
 * Fixed set of reactions, each a label plus a second string kept in imageUrl and used as the image
 * source. Declaration order sets the button order in ReactionToolbar.
 */
package com.bririnix.reels.ads;

public enum Reaction {
    LAUGH("laughing", "\ud83d\ude02"),
    SHOCKED("surprised", "\ud83d\ude2e"),
    HEART_EYES("heart_eyes", "\ud83d\ude0d"),
    CRYING("crying", "\ud83d\ude22"),
    APPLAUSE("applause", "\ud83d\udc4f"),
    LIT("fire", "\ud83d\udd25"),
    PARTY("party", "\ud83c\udf89"),
    PERFECT("perfect", "\ud83d\udcaf");

    String label;
    public String imageUrl;
    Reaction(String label, String imageUrl) {
        this.label = label;
        this.imageUrl = imageUrl;
    }
}
