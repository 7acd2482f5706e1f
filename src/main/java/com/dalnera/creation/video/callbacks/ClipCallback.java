// SHELL
package com.dalnera.creation.video.callbacks;

public class ClipCallback {
}
