// SHELL
package com.bririnix.video.common.events;

public class BaseVideoEventHandler<T> {
}
