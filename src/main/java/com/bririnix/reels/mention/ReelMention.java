// SHELL
package com.bririnix.reels.mention;

public class ReelMention {
}
