// SHELL
package com.bririnix.video.common;

public class AudioFocusManager {
}
