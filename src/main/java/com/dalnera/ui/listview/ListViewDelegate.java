package com.dalnera.ui.listview;

/** The screen behind a list's status row: a tap on the row after a failed load retries it. */
public interface ListViewDelegate {
    void retry();
}
