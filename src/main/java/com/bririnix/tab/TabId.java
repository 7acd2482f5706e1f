package com.bririnix.tab;

/**
 * A tab of the main screen's tab host: the five main tabs and the two overlay tabs beside them.
 */
public interface TabId {
}
