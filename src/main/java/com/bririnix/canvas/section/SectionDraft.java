/*
 * A mutable set of public fields that callers fill in before passing it to the ComposedSection
 * constructor, which reads each field once. items starts as an empty list; action, cursor,
 * entries, id and style start null.
 */
package com.bririnix.canvas.section;

import com.bririnix.canvas.core.model.data.CanvasAction;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.core.model.style.ElementStyle;
import com.dalnera.model.element.ElementItem;

import java.util.ArrayList;
import java.util.List;

public final class SectionDraft {
    public CanvasAction action;
    public String cursor;
    public ElementGroup entries;
    public String id;
    public List<ElementItem> items = new ArrayList();
    public ElementStyle style;
}
