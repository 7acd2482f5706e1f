// SHELL
package com.dalnera.common.ui.widget.touch;

public interface DragCallbacks {
}
