/*
 * A text section holding the rich-text group, items, pids list and action assembled by
 * TextSectionBuilder. Its items and action come from the layout's last PHOTO block, so both are
 * null when the layout has none.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.core.model.element.ActionElement;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.element.ItemsElement;
import com.dalnera.model.element.ElementItem;

import java.util.List;

public final class TextSection extends BaseSection implements CanvasElement, ItemsElement, ActionElement {
    private final CanvasAction action;
    private final List<ElementItem> items;
    private final List<String> pids;
    public final ElementGroup richText;

    public TextSection(TextSectionBuilder builder) {
        super(builder);
        action = builder.action;
        richText = builder.richText;
        pids = builder.pids;
        items = builder.items;
    }

    @Override
    public final List<ElementItem> getItems() {
        return this.items;
    }

    @Override
    public final CanvasAction getAction() {
        return this.action;
    }
}
