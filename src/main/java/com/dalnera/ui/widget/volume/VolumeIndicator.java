// SHELL
package com.dalnera.ui.widget.volume;

public class VolumeIndicator {
}
