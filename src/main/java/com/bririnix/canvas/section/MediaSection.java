/*
 * A media section that adds an image, scale mode, items and action from MediaSectionBuilder to the
 * base fields. The ASPECT_FILL field default is overwritten in the constructor by the builder's
 * scaleMode. ComposedSection.findPlayableItem casts its entries to this type, and
 * StickerSectionBuilder and TextSectionBuilder add instances of it to their groups.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.ActionElement;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.element.ItemsElement;
import com.bririnix.canvas.core.model.style.ScaleMode;
import com.dalnera.model.element.ElementItem;
import com.dalnera.model.image.ImageInfo;

import java.util.List;

public final class MediaSection extends BaseSection implements CanvasElement, ItemsElement, ActionElement {
    private final CanvasAction action;
    private List<ElementItem> items;
    public ImageInfo image;
    private ScaleMode scaleMode = ScaleMode.ASPECT_FILL;

    public MediaSection(MediaSectionBuilder builder) {
        super(builder);
        image = builder.image;
        scaleMode = builder.scaleMode;
        items = builder.items;
        action = builder.action;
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
