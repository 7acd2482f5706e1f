// SHELL
package com.dalnera.common.ui.colorfilter;

public final class ColorFilters {
}
