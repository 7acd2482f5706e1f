package com.dalnera.common.adapter;

/**
 * A list adapter made of sections (see SectionedAdapter).
 */
public abstract class CompositeAdapter extends SectionedAdapter {
}
