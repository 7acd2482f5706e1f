// SHELL
package com.dalnera.ui.recyclerpager;

public class ItemSpacingDecoration {
}
