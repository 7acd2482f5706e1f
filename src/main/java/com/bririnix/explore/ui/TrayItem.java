package com.bririnix.explore.ui;

/**
 * An item of the explore tray: its kind and the id of the reel or broadcast it opens.
 */
public class TrayItem {
    public TrayItemType type;
    public String id;
}
