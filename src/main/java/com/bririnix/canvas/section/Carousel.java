/*
 * A carousel section that adds an image source, display type, theme and click action to the base
 * fields, all copied from a CarouselBuilder. The class is final and its constructor protected, so
 * code outside this package creates one through CarouselBuilder.build().
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.ActionElement;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.element.ThemedElement;
import com.bririnix.canvas.core.model.element.type.DisplayType;

public final class Carousel extends BaseSection implements CanvasElement, ActionElement, ThemedElement {
    private final DisplayType displayType;
    public final ImageSource imageSource;
    private CanvasAction action;
    private final Theme theme;

    protected Carousel(CarouselBuilder builder) {
        super(builder);
        this.imageSource = builder.imageSource;
        this.displayType = builder.displayType;
        this.theme = builder.theme;
        this.action = builder.action;
    }

    @Override
    public final CanvasAction getAction() {
        return this.action;
    }

    @Override
    public final Theme getTheme() {
        return this.theme;
    }
}
