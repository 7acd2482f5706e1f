// SHELL
package com.dalnera.ui.sheet;

public interface SheetContent {
}
