package com.dalnera.actionbar;

/** SHELL28 */
public class ActionBarOffsetHandler implements com.dalnera.base.scroll.OffsetListener {
}
