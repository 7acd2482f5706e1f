// SHELL
package com.dalnera.creation.photo.edit.adjust;

public class AdjustTool {
}
