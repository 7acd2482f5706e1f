/*
 * The two settled positions of the drag sheet: COLLAPSED at collapsedY and EXPANDED at 0.
 */
package com.bririnix.watchandmore;

enum DragState {
    COLLAPSED,
    EXPANDED
}
