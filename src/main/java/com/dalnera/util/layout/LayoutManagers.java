package com.dalnera.util.layout;

/** Shell. */
public class LayoutManagers {
}
