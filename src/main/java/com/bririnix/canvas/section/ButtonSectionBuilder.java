/*
 * Builds a ButtonSection's inputs from a CanvasElementNode, with priority fixed at 100.
 */
package com.bririnix.canvas.section;

import com.dalnera.graphql.facebook.CanvasElementNode;
import com.dalnera.model.image.ImageInfo;

import com.bririnix.canvas.builder.BaseCanvasBuilder;
import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.ButtonElement;
import com.bririnix.canvas.core.util.GraphQLConverter;

public final class ButtonSectionBuilder extends BaseSectionBuilder<ButtonElement> {
    final CanvasAction action;
    ImageInfo image;

    public ButtonSectionBuilder(CanvasElementNode layout) {
        super(layout.elementType, layout.id, new BaseCanvasBuilder(layout.style, layout.styleAttributes), 100);
        // Reads buttons.get(0) without a size check, so the node must carry at least one button.
        // Any further buttons are ignored.
        this.image = GraphQLConverter.toImage(layout.buttons.get(0).image);
        // The action is keyed by the layout id, the same value passed up as the section id.
        this.action = new CanvasAction(layout.id);
    }
}
