// SHELL
package com.dalnera.creation.photo.edit.pipeline;

public class FilterRenderer {
}
