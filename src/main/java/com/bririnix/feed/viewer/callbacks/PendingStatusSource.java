// SHELL
package com.bririnix.feed.viewer.callbacks;

public interface PendingStatusSource {
}
