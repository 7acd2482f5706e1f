/*
 * A single no-argument action, perform(), with no result.
 */
package com.bririnix.reels.dialog;

public interface ReelAction {
    void perform();
}
