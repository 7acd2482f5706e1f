// SHELL
package com.bririnix.video.player.config;

public class PlayerConfig {
}
