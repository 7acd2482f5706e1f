// SHELL
package com.dalnera.creation.capture.assets.stickers;

public class TimestampStickerHelper {
}
