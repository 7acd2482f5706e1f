// SHELL
package com.dalnera.creation.base.ui.mode;

public class DisplayModeHelper {
}
