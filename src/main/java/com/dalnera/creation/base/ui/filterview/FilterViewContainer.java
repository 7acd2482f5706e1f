// SHELL
package com.dalnera.creation.base.ui.filterview;

public class FilterViewContainer {
}
