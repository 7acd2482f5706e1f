/*
 * A button section: it adds an image and a click action from ButtonSectionBuilder to the common
 * section fields. getTheme exposes the base style a second time.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.style.ElementStyle;
import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.element.ActionElement;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.dalnera.model.image.ImageInfo;

public final class ButtonSection extends BaseSection implements CanvasElement, ActionElement {
    private final CanvasAction action;
    public ImageInfo image;

    /**
     * Calls super first so the shared fields come from the same builder before image and action
     * are copied.
     */
    public ButtonSection(ButtonSectionBuilder builder) {
        super(builder);
        image = builder.image;
        action = builder.action;
    }

    @Override
    public final CanvasAction getAction() {
        return this.action;
    }

    /** The header's style (colours and border), as the canvas binder reads it. */
    public final ElementStyle getTheme() {
        return getStyle();
    }
}
