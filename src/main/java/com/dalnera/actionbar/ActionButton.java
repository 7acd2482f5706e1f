package com.dalnera.actionbar;

/** SHELL28 */
public class ActionButton {
}
