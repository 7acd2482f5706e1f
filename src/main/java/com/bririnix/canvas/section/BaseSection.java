/*
 * Holds the id, layout type, style and priority that the section types share. The constructor
 * copies them once from a BaseSectionBuilder, and the final getters expose them so subclasses
 * cannot override them.
 */
package com.bririnix.canvas.section;

import android.os.Bundle;

import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.element.type.ElementType;
import com.bririnix.canvas.core.model.style.ElementStyle;

public abstract class BaseSection implements CanvasElement {
    private final Bundle arguments;
    private final String id2;
    private final ElementType layoutType2;
    private final int priority2;
    private final ElementStyle style2;

    /**
     * Reads the builder's package-private fields directly, so the subclass builder's constructor
     * must already have set them. Reassigning a builder field afterwards does not change this
     * section.
     */
    public BaseSection(BaseSectionBuilder<?> builder) {
        this.layoutType2 = builder.layoutType;
        this.id2 = builder.id;
        this.arguments = new Bundle();
        this.style2 = builder.style;
        this.priority2 = builder.priority;
    }

    @Override
    public final String getId() {
        return this.id2;
    }

    @Override
    public final ElementType getLayoutType() {
        return this.layoutType2;
    }

    @Override
    public final ElementStyle getStyle() {
        return this.style2;
    }

    @Override
    public final int getPriority() {
        return this.priority2;
    }
}
