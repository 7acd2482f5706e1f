package com.dalnera.ui.menu;

/** A thin line between two groups of menu rows. */
public final class DividerItem {
}
