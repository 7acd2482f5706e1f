/*
 * Single no-argument action, with implementations capturing their inputs at construction.
 */
package com.bririnix.reels.viewer;

public interface ViewerCallback {
    void perform();
}
