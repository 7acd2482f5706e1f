// SHELL
package com.dalnera.creation.preview;

public class FilterPickerState {
}
