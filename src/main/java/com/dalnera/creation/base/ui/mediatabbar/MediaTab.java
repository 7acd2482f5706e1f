// SHELL
package com.dalnera.creation.base.ui.mediatabbar;

public class MediaTab {
}
