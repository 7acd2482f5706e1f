package com.bririnix.reels.fragment;

/**
 * A reply sent from the reel viewer to the story's owner: typed text, or a reaction (an image with
 * its label).
 */
public final class ReplyMessage {
    public final String text;
    public final String imageUrl;

    public ReplyMessage(String text) {
        this.text = text;
        this.imageUrl = null;
    }

    public ReplyMessage(String imageUrl, String label) {
        this.text = label;
        this.imageUrl = imageUrl;
    }

    public boolean isReaction() {
        return imageUrl != null;
    }
}
