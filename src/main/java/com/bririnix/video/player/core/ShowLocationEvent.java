// SHELL
package com.bririnix.video.player.core;

public class ShowLocationEvent {
}
