// SHELL
package com.dalnera.creation.capture.gallery.media.selection;

public class SelectionStore {
}
