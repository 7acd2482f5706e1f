// SHELL
package com.dalnera.ui.menu;

public class DividerMenuItem {
}
