// SHELL
package com.dalnera.creation.video.ui;

public class StrengthSeekBarListener {
}
