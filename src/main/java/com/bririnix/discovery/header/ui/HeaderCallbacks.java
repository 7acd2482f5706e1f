/*
 * Receives the header row's tab clicks, one method per tab.
 */
package com.bririnix.discovery.header.ui;

public interface HeaderCallbacks {
    void showTop();
    void showRecent();
}
