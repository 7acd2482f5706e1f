// SHELL
package com.dalnera.ui.emoji;

public class EmojiSetItem {
}
