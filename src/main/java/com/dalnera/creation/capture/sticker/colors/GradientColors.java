// SHELL
package com.dalnera.creation.capture.sticker.colors;

public class GradientColors {
}
