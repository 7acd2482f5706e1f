package com.facebook.effects.controller;

import com.dalnera.common.errorreporting.ErrorLogger;

/**
 * Stand-in for the loader of the images an effect's text and location stickers use
 * (com.facebook.effects.controller.IconDrawables), outside code that no registry serves. No effects
 * engine runs here, so nothing is drawn; it keeps the logger that failures would go to.
 */
public final class IconDrawables {
    public final ErrorLogger logger;

    public IconDrawables(ErrorLogger logger) {
        this.logger = logger;
    }
}
