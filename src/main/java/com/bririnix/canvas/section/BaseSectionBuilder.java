/*
 * Collects the values every section builder passes up: the layout type converted from the GraphQL
 * enum, the id, the priority, and a style built once from the given style builder.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.builder.BaseCanvasBuilder;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.element.type.ElementType;
import com.bririnix.canvas.core.model.style.ElementStyle;
import com.dalnera.graphql.facebook.enums.GraphQLCanvasElementType;

public abstract class BaseSectionBuilder<T extends CanvasElement> {
    final ElementType layoutType;
    String id;
    int priority;
    ElementStyle style;

    public BaseSectionBuilder(GraphQLCanvasElementType layoutType, String id, BaseCanvasBuilder builder, int priority) {
        // The mapping depends on the text the GraphQL enum's toString produces. A null layoutType
        // throws NullPointerException here.
        this.layoutType = ElementType.fromValue(layoutType.toString());
        this.id = id;
        this.priority = priority;
        this.style = builder.build();
    }
}
