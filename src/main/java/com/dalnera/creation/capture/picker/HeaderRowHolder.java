// SHELL
package com.dalnera.creation.capture.picker;

public class HeaderRowHolder {
}
