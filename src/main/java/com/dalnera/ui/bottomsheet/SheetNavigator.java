// SHELL
package com.dalnera.ui.bottomsheet;

public class SheetNavigator {
}
