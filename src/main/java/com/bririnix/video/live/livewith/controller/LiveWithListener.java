// SHELL
package com.bririnix.video.live.livewith.controller;

public interface LiveWithListener {
}
