package com.dalnera.ui.rowbinder;

import com.dalnera.ui.rows.StatusRowModel;

/** The message of a list's "searching" row (see {@link LoadingRowBinder}). */
public class LoadingRowModel extends StatusRowModel {
}
