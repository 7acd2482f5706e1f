/*
 * Fills ListSection inputs straight from a CanvasElementNode, with priority fixed at 100. Image
 * source and display type come from its imageSource, the theme from its style, items and page size
 * through GraphQLConverter, and the action is keyed by the node id.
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

public final class ListSectionBuilder extends BaseSectionBuilder<ListElement> {
    CanvasAction action;
    DisplayType displayType;
    ImageSource imageSource;
    int pageSize;
    Theme theme;
    List<ElementItem> items = new ArrayList();

    public ListSectionBuilder(CanvasElementNode layout) {
        // The raw pageSize goes to CanvasBuilderWithId for the style. Converted, it is also stored
        // in the pageSize field.
        super(layout.elementType, layout.id, new CanvasBuilderWithId(layout.style, layout.styleAttributes, layout.pageSize), 100);
        this.imageSource = new ImageSource(new ImageSourceBuilder(layout.imageSource));
        // imageSource must be non-null, because it is dereferenced here for displayType and by
        // ImageSourceBuilder above.
        this.displayType = DisplayType.fromValue(layout.imageSource.displayType.toString());
        this.theme = new Theme(new ThemeBuilder(layout.style.theme));
        this.items.addAll(GraphQLConverter.toItems(layout.items));
        this.pageSize = GraphQLConverter.toIntValue(layout.pageSize);
        this.action = new CanvasAction(layout.id);
    }
}
