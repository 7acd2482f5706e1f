package com.dalnera.ui.listview;

import com.dalnera.ui.rows.StatusRowState;

/** Whether a list's footer status row shows its spinner (see {@link FooterRowBinder}). */
public class FooterState extends StatusRowState {
}
