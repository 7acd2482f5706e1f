/*
 * A link section built from LinkSectionBuilder. It carries the base fields plus an image source,
 * display type, theme, items, page size, action and a public cursor. getText returns the same
 * object as getImageSource, and getTextDescriptor the same object as getTheme, so both pairs share
 * one instance.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.ListElement;
import com.bririnix.canvas.core.model.element.type.DisplayType;
import com.dalnera.model.element.ElementItem;

import java.util.List;

public final class LinkSection extends BaseSection implements ListElement {
    private final CanvasAction action;
    private final DisplayType displayType;
    private final ImageSource imageSource;
    public final String cursor;
    private final int pageSize;
    private final Theme theme;
    private final List<ElementItem> items;

    public LinkSection(LinkSectionBuilder builder) {
        super(builder);
        imageSource = builder.imageSource;
        displayType = builder.displayType;
        theme = builder.theme;
        items = builder.items;
        pageSize = builder.pageSize;
        action = builder.action;
        // The cursor is taken from the node's first link, as read by LinkSectionBuilder.
        cursor = builder.cursor;
    }

    @Override
    public final ImageSource getImageSource() {
        return this.imageSource;
    }

    @Override
    public final List<ElementItem> getItems() {
        return this.items;
    }

    @Override
    public final CanvasAction getAction() {
        return this.action;
    }

    @Override
    public final Theme getTheme() {
        return this.theme;
    }

    /** The link's rich text, as the footer shows it. */
    public final ImageSource getText() {
        return this.imageSource;
    }

    /** The link text's font descriptor: its theme. */
    public final Theme getTextDescriptor() {
        return this.theme;
    }
}
