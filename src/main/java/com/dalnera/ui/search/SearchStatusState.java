package com.dalnera.ui.search;

/** Whether a search's status row shows a spinner (a search is running). */
public final class SearchStatusState {
    public boolean loading;
}
