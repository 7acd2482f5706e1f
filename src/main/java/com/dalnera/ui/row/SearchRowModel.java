package com.dalnera.ui.row;

import com.dalnera.ui.rows.StatusRowModel;

/** The message of a recipient list's search row ("Search for x", "Searching..."). */
public class SearchRowModel extends StatusRowModel {
}
