// SHELL
package com.dalnera.ui.image;

public class DefaultImageLoader {
}
