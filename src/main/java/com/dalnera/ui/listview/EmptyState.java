// SHELL
package com.dalnera.ui.listview;

public enum EmptyState {
    EMPTY, ERROR, LOADING, GONE
}
