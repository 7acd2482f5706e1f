// SHELL
package com.dalnera.creation.base.preview;

public class PreviewManager {
}
