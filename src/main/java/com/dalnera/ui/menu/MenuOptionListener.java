// SHELL
package com.dalnera.ui.menu;

public interface MenuOptionListener {
}
