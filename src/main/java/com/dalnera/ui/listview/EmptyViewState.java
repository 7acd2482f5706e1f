// SHELL
package com.dalnera.ui.listview;

public enum EmptyViewState {
    EMPTY, ERROR, LOADING
}
