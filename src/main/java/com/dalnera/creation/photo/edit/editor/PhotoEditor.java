// SHELL
package com.dalnera.creation.photo.edit.editor;

public class PhotoEditor {
}
