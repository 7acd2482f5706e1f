// SHELL
package com.bririnix.video.clip;

public interface ClipObserver {
}
