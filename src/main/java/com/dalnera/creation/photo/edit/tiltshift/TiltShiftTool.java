// SHELL
package com.dalnera.creation.photo.edit.tiltshift;

public class TiltShiftTool {
}
