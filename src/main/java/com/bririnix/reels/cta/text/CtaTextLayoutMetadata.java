package com.bririnix.reels.cta.text;

/**
 * Where a letterboxed sponsored reel places its media and CTA text, as SponsoredReelBinder
 * computes it: the media's top, the collapsed text's box and content, the expanded help text's
 * box and content (null without help text), and whether the help text is cut to the space left.
 */
public final class CtaTextLayoutMetadata {
    public final int mediaTop;
    public final int textLeft;
    public final int textTop;
    public final int textHeight;
    public final int expandedTextLeft;
    public final int expandedTextTop;
    public final int expandedTextHeight;
    public final CharSequence expandedText;
    public final CharSequence collapsedText;
    public final boolean clipped;

    public CtaTextLayoutMetadata(int mediaTop, int textLeft, int textTop, int textHeight, int expandedTextLeft,
            int expandedTextTop, int expandedTextHeight, CharSequence expandedText, CharSequence collapsedText,
            boolean clipped) {
        this.mediaTop = mediaTop;
        this.textLeft = textLeft;
        this.textTop = textTop;
        this.textHeight = textHeight;
        this.expandedTextLeft = expandedTextLeft;
        this.expandedTextTop = expandedTextTop;
        this.expandedTextHeight = expandedTextHeight;
        this.expandedText = expandedText;
        this.collapsedText = collapsedText;
        this.clipped = clipped;
    }
}
