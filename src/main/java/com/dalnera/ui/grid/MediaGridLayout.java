// SHELL
package com.dalnera.ui.grid;

public class MediaGridLayout {
}
