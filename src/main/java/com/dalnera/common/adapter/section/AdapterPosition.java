package com.dalnera.common.adapter.section;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the rows that one model adds to a SectionedAdapter: its section calls addViewType (or
 * one of its other names) once per row, in display order. A row may carry its own model and extra
 * value instead of the ones the section was given.
 */
public final class AdapterPosition {
    private final List<AdapterItem> items = new ArrayList<>();
    private AdapterSection section;
    private Object model;
    private Object extra;

    /** Starts collecting the rows of one model of the section (used by SectionedAdapter). */
    public final void start(AdapterSection section, Object model, Object extra) {
        this.items.clear();
        this.section = section;
        this.model = model;
        this.extra = extra;
    }

    /** The rows collected since start, in order. */
    public final List<AdapterItem> getItems() {
        return this.items;
    }

    /** Adds a row of the given view type for the current model and returns it. */
    public final AdapterItem createItem(int viewType, Object model, Object extra) {
        if (viewType < 0 || viewType >= this.section.getViewTypeCount()) {
            throw new IllegalArgumentException("View type " + viewType + " is outside 0.." + (this.section.getViewTypeCount() - 1));
        }
        AdapterItem item = new AdapterItem(this.section, viewType, model, extra);
        this.items.add(item);
        return item;
    }

    /** Adds a row of the given view type for the current model and returns it. */
    public final AdapterItem addViewType(int viewType) {
        return createItem(viewType, this.model, this.extra);
    }

    public final void add(int viewType) {
        addViewType(viewType);
    }

    public final void setPosition(int viewType) {
        addViewType(viewType);
    }

    public final void setViewType(int viewType) {
        addViewType(viewType);
    }

    public final void addRowType(int viewType) {
        addViewType(viewType);
    }

    public final void bindViewType(int viewType) {
        addViewType(viewType);
    }

    public final void setType(int viewType) {
        addViewType(viewType);
    }

    public final void setSection(int viewType) {
        addViewType(viewType);
    }

    /** Adds a divider row of the given view type. */
    public final void addDivider(int viewType) {
        addViewType(viewType);
    }

    public final void addViewTypeWithData(int viewType, Object model, Object extra) {
        createItem(viewType, model, extra);
    }

    public final void bind(int viewType, Object model, Object extra) {
        createItem(viewType, model, extra);
    }

    public final void addRow(int viewType, Object model, Object extra) {
        createItem(viewType, model, extra);
    }

    public final void bindViewType(int viewType, Object model, Object extra) {
        createItem(viewType, model, extra);
    }
}
