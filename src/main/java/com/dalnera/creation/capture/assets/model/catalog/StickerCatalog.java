// SHELL
package com.dalnera.creation.capture.assets.model.catalog;

public class StickerCatalog {
}
