package com.dalnera.ui.listview;

import com.dalnera.ui.rows.StatusRowModel;

/** The message of a list's footer status row (see {@link FooterRowBinder}). */
public class FooterModel extends StatusRowModel {
}
