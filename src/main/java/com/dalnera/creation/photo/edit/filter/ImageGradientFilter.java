// SHELL
package com.dalnera.creation.photo.edit.filter;

public class ImageGradientFilter {
}
