package com.dalnera.ui.rows;

/** The message drawn in a list's loading row (see {@link LoadingRow}). */
public class HeaderState extends StatusRowModel {
}
