package com.dalnera.ui.search;

import com.dalnera.ui.rows.StatusRowModel;

/** The message of a search's status row and its colour; the owner changes both in place. */
public final class SearchStatusModel extends StatusRowModel {
}
