// SHELL
package com.dalnera.ui.layout;

public class CarouselLayoutManager {
}
