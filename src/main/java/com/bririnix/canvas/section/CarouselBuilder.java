/*
 * Prepares Carousel inputs from either a CanvasElementNode, with priority fixed at 100, or a
 * BlockNode with a priority the caller chooses. Both constructors run the same steps on their
 * node, and build() wraps the finished builder in a Carousel.
 */
package com.bririnix.canvas.section;

import com.dalnera.graphql.facebook.BlockNode;
import com.dalnera.graphql.facebook.CanvasElementNode;

import com.bririnix.canvas.builder.BaseCanvasBuilder;
import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.CarouselElement;
import com.bririnix.canvas.core.model.element.type.DisplayType;

public final class CarouselBuilder extends BaseSectionBuilder<CarouselElement> {
    final CanvasAction action;
    final ImageSource imageSource;
    DisplayType displayType;
    Theme theme;

    public CarouselBuilder(CanvasElementNode layout) {
        super(layout.elementType, layout.id, new BaseCanvasBuilder(layout.style, layout.styleAttributes), 100);
        // imageSource must be non-null: ImageSourceBuilder reads it here, and the next line reads
        // its displayType.
        this.imageSource = new ImageSource(new ImageSourceBuilder(layout.imageSource));
        this.displayType = DisplayType.fromValue(layout.imageSource.displayType.toString());
        // The node's style must be non-null, because its theme is read directly here.
        this.theme = new Theme(new ThemeBuilder(layout.style.theme));
        this.action = new CanvasAction(layout.id);
    }

    /**
     * TextSectionBuilder calls this for RICH_TEXT blocks and passes the parent layout's priority.
     */
    public CarouselBuilder(BlockNode section, int priority) {
        super(section.elementType, section.id, new BaseCanvasBuilder(section.style, section.styleAttributes), priority);
        this.imageSource = new ImageSource(new ImageSourceBuilder(section.imageSource));
        this.displayType = DisplayType.fromValue(section.imageSource.displayType.toString());
        this.theme = new Theme(new ThemeBuilder(section.style.theme));
        this.action = new CanvasAction(section.id);
    }

    public final Carousel build() {
        return new Carousel(this);
    }
}
