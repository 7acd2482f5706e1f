// SHELL
package com.dalnera.creation.base.ui;

public class ConstrainedTextureView {
}
