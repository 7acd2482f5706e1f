package com.bririnix.reels.content;

/**
 * A feed post shared onto a story item (a media sticker): the id of the post it opens.
 */
public class ReelContent {
    public String id;

    public ReelContent(String id) {
        this.id = id;
    }
}
