// SHELL
package com.bririnix.reels.sticker;

public class ReelSticker {
}
