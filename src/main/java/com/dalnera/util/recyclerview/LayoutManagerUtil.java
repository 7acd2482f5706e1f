package com.dalnera.util.recyclerview;

/** Shell. */
public class LayoutManagerUtil {
}
