// SHELL
package com.dalnera.ui.listview;

public enum DividerStyle {
    FULL_WIDTH
}
