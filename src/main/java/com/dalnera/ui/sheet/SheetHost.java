// SHELL
package com.dalnera.ui.sheet;

public class SheetHost {
}
