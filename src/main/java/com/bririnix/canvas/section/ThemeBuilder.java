/*
 * Copies a ThemeNode's fields one to one, except alignment, which GraphQLConverter.toIntValue
 * turns into an int.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.util.GraphQLConverter;
import com.dalnera.graphql.facebook.ThemeNode;

public final class ThemeBuilder {
    int alignment;
    String caption;
    String color;
    String subtitle;
    String title;
    String url;
    int width;

    /**
     * from must be non-null. CarouselBuilder, ListSectionBuilder and LinkSectionBuilder all pass
     * their node's style.theme here.
     */
    public ThemeBuilder(ThemeNode from) {
        this.width = from.width;
        this.url = from.url;
        this.title = from.title;
        this.subtitle = from.subtitle;
        this.caption = from.caption;
        this.alignment = GraphQLConverter.toIntValue(from.alignment);
        this.color = from.color;
    }
}
