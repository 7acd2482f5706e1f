package com.bririnix.reels.text.layout;

/**
 * The laid-out mention caption of a story item in its two states: the texts, their heights and
 * where the caption sits over the media. A caption that fits on its collapsed lines is not
 * collapsible, and a tap on it then opens the mention instead of expanding it.
 */
public class MentionInfo {
    public CharSequence collapsedText;
    public CharSequence expandedText;
    public int collapsedHeight;
    public int expandedHeight;
    public float collapsedTranslationY;
    public float expandedTranslationY;
    public float translationX;
    public boolean isCollapsible;
}
