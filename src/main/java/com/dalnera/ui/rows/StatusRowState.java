package com.dalnera.ui.rows;

/** Whether a list's status row shows a spinner (its load is running). */
public class StatusRowState {
    public boolean showSpinner;
}
