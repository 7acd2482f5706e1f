// SHELL
package com.bririnix.reels.dialog;

public class ReelsFollowDialog {
}
