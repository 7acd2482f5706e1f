package com.bririnix.explore.adapters;

/**
 * The lookup from a channel tile's 1-based click action (OverlayMode.STANDARD = 1,
 * DisplayType.VIDEO = 2) to what the clamshell reports to its host: 1 the clicked channel with its
 * grid position, 2 only that the click was handled.
 */
final class ClickActionSwitchMap {
    static final int[] values = {1, 2};

    private ClickActionSwitchMap() {
    }
}
