/*
 * Prepares MediaSection inputs from three node kinds: CanvasElementNode, PhotoNode and BlockNode.
 * All three run the same steps: they convert the node's image and items through GraphQLConverter
 * and key the action by the node id. Only the BlockNode form takes a priority; the other two fix
 * it at 100.
 */
package com.bririnix.canvas.section;

import com.dalnera.graphql.facebook.BlockNode;
import com.dalnera.graphql.facebook.CanvasElementNode;
import com.dalnera.graphql.facebook.PhotoNode;
import com.dalnera.model.element.ElementItem;
import com.dalnera.model.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import com.bririnix.canvas.builder.BaseCanvasBuilder;
import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.MediaElement;
import com.bririnix.canvas.core.model.style.ScaleMode;
import com.bririnix.canvas.core.util.GraphQLConverter;

public final class MediaSectionBuilder extends BaseSectionBuilder<MediaElement> {
    final CanvasAction action;
    ImageInfo image;
    /**
     * No constructor here assigns scaleMode, so every MediaSection built from this builder gets
     * ASPECT_FILL.
     */
    ScaleMode scaleMode = ScaleMode.ASPECT_FILL;
    List<ElementItem> items = new ArrayList();

    public MediaSectionBuilder(CanvasElementNode section) {
        super(section.elementType, section.id, new BaseCanvasBuilder(section.style, section.styleAttributes), 100);
        this.image = GraphQLConverter.toImage(section.image);
        this.items.addAll(GraphQLConverter.toItems(section.items));
        this.action = new CanvasAction(section.id);
    }

    /**
     * StickerSectionBuilder calls this once for each photo of a layout.
     */
    public MediaSectionBuilder(PhotoNode section) {
        super(section.elementType, section.id, new BaseCanvasBuilder(section.style, section.styleAttributes), 100);
        this.image = GraphQLConverter.toImage(section.image);
        this.items.addAll(GraphQLConverter.toItems(section.items));
        this.action = new CanvasAction(section.id);
    }

    /**
     * TextSectionBuilder calls this for PHOTO blocks and passes the parent layout's priority.
     */
    public MediaSectionBuilder(BlockNode section, int priority) {
        super(section.elementType, section.id, new BaseCanvasBuilder(section.style, section.styleAttributes), priority);
        this.image = GraphQLConverter.toImage(section.image);
        this.items.addAll(GraphQLConverter.toItems(section.items));
        this.action = new CanvasAction(section.id);
    }
}
