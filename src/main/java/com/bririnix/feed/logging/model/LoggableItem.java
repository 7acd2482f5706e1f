// SHELL
package com.bririnix.feed.logging.model;

public interface LoggableItem {
}
