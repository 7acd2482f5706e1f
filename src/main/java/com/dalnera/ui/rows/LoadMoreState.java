package com.dalnera.ui.rows;

/** Whether a list's load-more footer shows its spinner (the next page is loading). */
public class LoadMoreState extends StatusRowState {
}
