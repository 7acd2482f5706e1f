// SHELL
package com.dalnera.ui.panel;

public interface PanelCallback {
}
