package com.dalnera.common.listitem.spec;

/** Shell. */
public abstract class ListItemSpecListener {
}
