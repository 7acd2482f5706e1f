// SHELL
package com.bririnix.reels.prefetch;

public class ReelAvatarBinder {
}
