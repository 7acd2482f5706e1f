// SHELL
package com.bririnix.video.clip;

public enum ClipState {
}
