// SHELL
package com.bririnix.video.live.analytics;

public enum LiveEvent {
}
