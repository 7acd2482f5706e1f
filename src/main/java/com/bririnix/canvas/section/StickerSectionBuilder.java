/*
 * Turns each photo of a CanvasElementNode, in order, into a MediaSection built through the
 * PhotoNode constructor. It collects them in an ElementGroup, with priority fixed at 100.
 */
package com.bririnix.canvas.section;

import com.dalnera.graphql.facebook.CanvasElementNode;
import com.dalnera.graphql.facebook.PhotoNode;

import java.util.Iterator;

import com.bririnix.canvas.builder.BaseCanvasBuilder;
import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.core.model.element.StickerElement;
import com.bririnix.canvas.core.model.style.ScaleMode;

public final class StickerSectionBuilder extends BaseSectionBuilder<StickerElement> {
    final CanvasAction action;
    ElementGroup items = new ElementGroup("");
    /**
     * The constructor sets neither muted nor scaleMode, so they stay false and ASPECT_FILL.
     */
    boolean muted;
    ScaleMode scaleMode = ScaleMode.ASPECT_FILL;

    public StickerSectionBuilder(CanvasElementNode layout) {
        super(layout.elementType, layout.id, new BaseCanvasBuilder(layout.style, layout.styleAttributes), 100);
        // photos must be non-null. An empty list leaves the group empty.
        Iterator photoIterator = layout.photos.iterator();
        while (photoIterator.hasNext()) {
            this.items.add(new MediaSection(new MediaSectionBuilder((PhotoNode) photoIterator.next())));
        }
        this.action = new CanvasAction(layout.id);
    }
}
