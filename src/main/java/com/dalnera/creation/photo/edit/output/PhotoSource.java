// SHELL
package com.dalnera.creation.photo.edit.output;

public enum PhotoSource {
}
