// SHELL
package com.dalnera.creation.capture.quickcapture.selfiesticker;

public class StickerHost {
}
