// SHELL
package com.dalnera.creation.capture.decor.drawable;

public class StickerWrapperDrawable {
}
