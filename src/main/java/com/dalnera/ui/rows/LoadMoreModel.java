package com.dalnera.ui.rows;

/** The message of a list's load-more footer (empty while it only spins). */
public class LoadMoreModel extends StatusRowModel {
}
