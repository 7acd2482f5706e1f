// SHELL
package com.dalnera.creation.base.render;

public class ImagePreloader {
}
