package com.bririnix.direct.model;

/**
 * The content of a link message: the text as typed, the link found in it, and the server's
 * preview of that link once there is one.
 */
public final class LinkContent {
    public String text;
    public String url;
    public LinkPreview preview;

    public LinkContent() {
    }

    /** A link the viewer types: the text, with its first link as the url. */
    public LinkContent(String text) {
        this.text = text;
        java.util.regex.Matcher matcher = com.dalnera.common.util.StringUtils.getLinkMatcher(text);
        this.url = matcher.find() ? matcher.group(0) : null;
    }
}
