// SHELL
package com.dalnera.ui.igeditseekbar;

public class IgEditSeekBar {
}
