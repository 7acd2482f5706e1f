// SHELL
package com.dalnera.creation.photo.edit.luxfilter;

public class LuxFilterItem {
}
