package com.bririnix.direct.model;

/**
 * Text content of an item that carries more than its text (a reply to a story, for one).
 */
public final class DirectTextContent {
    public String mText;

    public DirectTextContent(String text) {
        this.mText = text;
    }
}
