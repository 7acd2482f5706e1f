/*
 * Display attributes (width, url, title, subtitle, caption, alignment and color) copied field by
 * field from a ThemeBuilder. alignment arrives already converted to an int.
 */
package com.bririnix.canvas.section;

public final class Theme {
    public int alignment;
    public String caption;
    private String color;
    public String subtitle;
    public String title;
    private String url;
    public int width;

    public Theme(ThemeBuilder builder) {
        this.width = builder.width;
        this.url = builder.url;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.caption = builder.caption;
        this.alignment = builder.alignment;
        this.color = builder.color;
    }
}
