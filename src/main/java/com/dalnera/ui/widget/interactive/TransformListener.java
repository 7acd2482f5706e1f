// SHELL
package com.dalnera.ui.widget.interactive;

public interface TransformListener {
}
