// SHELL
package com.dalnera.common.ui.widget.touch;

public class TapHandler {
}
