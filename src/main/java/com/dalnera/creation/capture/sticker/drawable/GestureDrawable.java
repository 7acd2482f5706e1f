// SHELL
package com.dalnera.creation.capture.sticker.drawable;

public class GestureDrawable {
}
