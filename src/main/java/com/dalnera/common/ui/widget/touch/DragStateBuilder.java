// SHELL
package com.dalnera.common.ui.widget.touch;

public final class DragStateBuilder {
}
