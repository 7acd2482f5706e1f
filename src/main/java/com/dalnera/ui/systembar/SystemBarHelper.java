// SHELL
package com.dalnera.ui.systembar;

public class SystemBarHelper {
}
