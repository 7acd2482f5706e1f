// SHELL
package com.bririnix.video.live.livewith.logging;

public enum LiveWithEvent {
}
