// SHELL
package com.dalnera.creation.photo.edit.controls;

public interface FilterSwitchListener {
}
