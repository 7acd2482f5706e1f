// SHELL
package com.dalnera.creation.capture.assets.model;

public class StickerGroup {
}
