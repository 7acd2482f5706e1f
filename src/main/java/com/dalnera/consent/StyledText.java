package com.dalnera.consent;

/**
 * One block of a consent screen's text, with how it is shown.
 */
public final class StyledText {
    public String text;
    public TextBlockType style = TextBlockType.PARAGRAPH;
}
