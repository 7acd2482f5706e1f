package com.dalnera.common.listview;

/** Shell. */
public interface PaddedAdapter {
}
