package com.dalnera.common.binder.row;

import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * A section whose rows are drawn from a model of type M and a state of type S.
 */
public abstract class SectionBinder<M, S> extends SectionAdapterBase<M, S> {
}
