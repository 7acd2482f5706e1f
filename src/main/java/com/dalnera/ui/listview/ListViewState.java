// SHELL
package com.dalnera.ui.listview;

public enum ListViewState {
    EMPTY, ERROR, LOADING
}
