// SHELL
package com.dalnera.creation.capture.quickcapture.text;

public class TextAlignListener {
}
