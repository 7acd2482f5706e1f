// SHELL
package com.bririnix.video.live.livewith.logging;

public class LiveWithLogger {
}
