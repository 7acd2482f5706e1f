package com.bririnix.direct.model;

/**
 * The preview the server makes of a shared link: its address, title, summary and image.
 */
public final class LinkPreview {
    public String url;
    public String title;
    public String summary = "";
    public String imageUrl;
}
