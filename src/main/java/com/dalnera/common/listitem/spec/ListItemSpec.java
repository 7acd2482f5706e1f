package com.dalnera.common.listitem.spec;

/** Shell. */
public class ListItemSpec {
}
