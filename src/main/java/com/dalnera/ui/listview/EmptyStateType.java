// SHELL
package com.dalnera.ui.listview;

public enum EmptyStateType {
    EMPTY, ERROR, LOADING
}
