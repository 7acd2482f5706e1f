// SHELL
package com.dalnera.creation.capture.palette;

public class ColourPaletteAdapter {
}
