// SHELL
package com.dalnera.creation.photo.edit.render;

public enum RenderStatus {
}
