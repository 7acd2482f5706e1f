/*
 * A list section holding the base fields plus an image source, display type, theme, items, page
 * size and action, all copied from ListSectionBuilder. Unlike LinkSection, it has no cursor, and
 * its values come from the node itself rather than from a first link.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.ListElement;
import com.bririnix.canvas.core.model.element.type.DisplayType;
import com.dalnera.model.element.ElementItem;

import java.util.List;

public final class ListSection extends BaseSection implements ListElement {
    private final CanvasAction action;
    private final DisplayType displayType;
    private final ImageSource imageSource;
    private final int pageSize;
    private final Theme theme;
    private final List<ElementItem> items;

    public ListSection(ListSectionBuilder builder) {
        super(builder);
        imageSource = builder.imageSource;
        displayType = builder.displayType;
        theme = builder.theme;
        // The builder's list is kept by reference, so the section and the builder share one items
        // list.
        items = builder.items;
        pageSize = builder.pageSize;
        action = builder.action;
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
}
