/*
 * Single action run when a live card is tapped.
 */
package com.bririnix.live.nux;

public interface LiveNuxAction {
    void perform();
}
