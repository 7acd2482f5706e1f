/*
 * A section assembled from a SectionDraft rather than a builder chain. It takes items, action,
 * style, entries, id and cursor from the draft and reports a fixed SWIPE_TO_OPEN layout type and
 * priority 100. findPlayableItem picks a MediaSection from its entries. It implements
 * CanvasElement directly, so BaseSection's fields and final getters do not apply here.
 */
package com.bririnix.canvas.section;

import android.os.Bundle;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.core.model.element.ActionElement;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.element.ItemsElement;
import com.bririnix.canvas.core.model.element.type.ElementType;
import com.bririnix.canvas.core.model.style.ElementStyle;
import com.dalnera.model.element.ElementItem;

import java.util.ArrayList;
import java.util.List;

public final class ComposedSection implements CanvasElement, ItemsElement, ActionElement {
    private final CanvasAction action;
    private String cursor;
    private ElementGroup entries;
    public final String id;
    /**
     * This initial list is replaced in the constructor by draft.items, which a fresh SectionDraft
     * also sets to an empty list.
     */
    private List<ElementItem> items = new ArrayList();
    private final Bundle extras = new Bundle();
    private final ElementStyle style;

    public ComposedSection(SectionDraft draft) {
        // The draft's list is stored by reference, so later changes to draft.items show through
        // getItems.
        items = draft.items;
        action = draft.action;
        style = draft.style;
        entries = draft.entries;
        id = draft.id;
        cursor = draft.cursor;
    }

    // Returns the entry at the given position if it has items, otherwise the first entry that has any.
    public final MediaSection findPlayableItem(int firstVisibleItemPosition) {
        if (entries == null || entries.size() == 0) {
            return null;
        }
        // Every entry is treated as a MediaSection, so an entry of another type throws
        // ClassCastException. The entry at firstVisibleItemPosition is tried before any other.
        ItemsElement composedMedia = (ItemsElement) entries.get(firstVisibleItemPosition);
        List<ElementItem> items = composedMedia.getItems();
        if (!com.facebook.s.o.a(items)) {
            return (MediaSection) entries.get(firstVisibleItemPosition);
        }
        MediaSection vodSection;
        // If the entry at the given position fails the check, the scan starts again from index 0,
        // so among several passing entries the lowest index wins. It returns null when none
        // passes.
        for (int current = 0; current < entries.size(); current++) {
            vodSection = (MediaSection) entries.get(current);
            if (!com.facebook.s.o.a(vodSection.getItems())) {
                return vodSection;
            }
        }
        return null;
    }

    @Override
    public final String getId() {
        return this.cursor;
    }

    @Override
    public final ElementType getLayoutType() {
        return ElementType.SWIPE_TO_OPEN;
    }

    @Override
    public final ElementStyle getStyle() {
        return this.style;
    }

    @Override
    public final List<ElementItem> getItems() {
        return this.items;
    }

    @Override
    public final int getPriority() {
        return 100;
    }

    @Override
    public final CanvasAction getAction() {
        return this.action;
    }
}
