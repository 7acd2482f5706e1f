// SHELL
package com.dalnera.creation.base.layout;

public class PreviewLayoutSpec {
}
