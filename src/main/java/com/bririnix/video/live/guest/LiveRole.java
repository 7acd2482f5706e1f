// SHELL
package com.bririnix.video.live.guest;

public enum LiveRole {
}
