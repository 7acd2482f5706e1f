package com.bririnix.reels.cta.photo;

/**
 * The measures of a sponsored story photo and its call-to-action text, shared by the viewer's
 * state and the CtaHolder: the photo and screen sizes, where the text sits, and whether the text is
 * expanded.
 */
public final class PhotoMetadata {
    public int photoHeight;
    public int screenHeight;
    public int screenWidth;
    public int textLeft;
    public int textTop;
    public boolean expanded;
}
