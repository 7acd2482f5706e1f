package com.dalnera.common.adapter;

public interface ChangeTrackingAdapter {
}
