/*
 * Wraps one MenuHandler in a final field that is set at construction.
 */
package com.bririnix.profile.detail;

public final class MenuHolder {
    public final MenuHandler handler;

    MenuHolder(MenuHandler menuHandler) {
        this.handler = menuHandler;
    }
}
