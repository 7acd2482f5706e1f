// SHELL
package com.dalnera.creation.capture.sticker.asset;

public enum StickerAsset {
}
