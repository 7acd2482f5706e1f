package com.dalnera.common.adapter.section;

/**
 * One row of a SectionedAdapter: the section that draws it, its view type within that section, and
 * the model and extra value it is drawn from. spec is the row's impression-tracking spec, if any.
 */
public final class AdapterItem {
    public final AdapterSection section;
    public final int viewType;
    public final Object model;
    public final Object extra;
    public Object spec;

    AdapterItem(AdapterSection section, int viewType, Object model, Object extra) {
        this.section = section;
        this.viewType = viewType;
        this.model = model;
        this.extra = extra;
    }
}
