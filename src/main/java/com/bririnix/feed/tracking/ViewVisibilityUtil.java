// SHELL
package com.bririnix.feed.tracking;

public final class ViewVisibilityUtil {
}
