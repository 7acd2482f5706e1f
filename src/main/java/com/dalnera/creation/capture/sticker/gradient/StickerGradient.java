// SHELL
package com.dalnera.creation.capture.sticker.gradient;

public enum StickerGradient {
}
