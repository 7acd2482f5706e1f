// SHELL
package com.dalnera.ui.input;

public class InputErrorHandler {
}
