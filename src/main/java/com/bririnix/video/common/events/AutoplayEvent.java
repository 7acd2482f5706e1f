// SHELL
package com.bririnix.video.common.events;

public interface AutoplayEvent {
}
