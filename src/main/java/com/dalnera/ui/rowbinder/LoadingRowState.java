package com.dalnera.ui.rowbinder;

/** Whether a list's "searching" row shows its spinner. */
public class LoadingRowState {
    public boolean loading;
}
