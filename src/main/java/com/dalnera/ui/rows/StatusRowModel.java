package com.dalnera.ui.rows;

/** The message of a list's status row and its colour; the owner changes both in place. */
public class StatusRowModel {
    public String text;
    public int textColor;
}
