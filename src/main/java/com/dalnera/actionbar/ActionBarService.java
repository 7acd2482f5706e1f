package com.dalnera.actionbar;

/** SHELL28 */
public class ActionBarService extends ActionBar {
}
