/*
 * Builds LinkSection inputs from the first entry of a CanvasElementNode's links. Only the id,
 * layout type and action come from the node itself; everything else is read from links.get(0).
 * Priority is fixed at 100, and the style comes from a CanvasBuilderWithId that also receives the
 * link's page size.
 */
package com.bririnix.canvas.section;

import com.dalnera.graphql.facebook.CanvasElementNode;
import com.dalnera.model.element.ElementItem;

import java.util.ArrayList;
import java.util.List;

import com.bririnix.canvas.builder.CanvasBuilderWithId;
import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.ListElement;
import com.bririnix.canvas.core.model.element.type.DisplayType;
import com.bririnix.canvas.core.util.GraphQLConverter;

public final class LinkSectionBuilder extends BaseSectionBuilder<ListElement> {
    CanvasAction action;
    ImageSource imageSource;
    String cursor;
    int pageSize;
    Theme theme;
    DisplayType displayType;
    List<ElementItem> items = new ArrayList();

    public LinkSectionBuilder(CanvasElementNode layout) {
        // links must be non-empty, or get(0) throws before any field is set.
        super(layout.elementType, layout.id, new CanvasBuilderWithId(layout.links.get(0).style, layout.links.get(0).styleAttributes, layout.links.get(0).pageSize), 100);
        this.imageSource = new ImageSource(new ImageSourceBuilder(layout.links.get(0).imageSource));
        this.displayType = DisplayType.fromValue(layout.links.get(0).imageSource.displayType.toString());
        this.theme = new Theme(new ThemeBuilder(layout.links.get(0).style.theme));
        // addAll appends to the list created when the field was initialised, so items holds only
        // the converted items.
        this.items.addAll(GraphQLConverter.toItems(layout.links.get(0).items));
        this.pageSize = GraphQLConverter.toIntValue(layout.links.get(0).pageSize);
        this.action = new CanvasAction(layout.id);
        this.cursor = layout.links.get(0).cursor;
    }
}
