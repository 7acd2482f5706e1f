package com.dalnera.actionbar;

/** SHELL28 */
public interface ActionBarDelegate {
}
