package com.dalnera.common.adapter;

/**
 * The name the explore feed adapter gives {@link ChangeTrackingAdapter}: the same grid adapter that
 * switches to the contextual feed and tells which grid row holds an item.
 */
public interface UpdatableAdapter extends ChangeTrackingAdapter {
}
