package com.dalnera.common.adapter.section;

/**
 * Base of the sections of a SectionedAdapter, optionally typed by the model (M) and extra value
 * (S) its rows are drawn from. Rows are enabled (clickable) unless a subclass says otherwise.
 */
public abstract class SectionAdapterBase<M, S> implements AdapterSection {
    @Override
    public boolean isEnabled() {
        return true;
    }

    /** Whether every row of this section has the same height. */
    public boolean hasConstantHeight() {
        return false;
    }

    /** Whether a row keeps its id when the rows around it change. */
    public boolean hasStableIds() {
        return false;
    }
}
