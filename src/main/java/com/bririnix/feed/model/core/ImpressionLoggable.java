// SHELL
package com.bririnix.feed.model.core;

public interface ImpressionLoggable {
}
