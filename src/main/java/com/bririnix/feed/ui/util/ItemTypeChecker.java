// SHELL
package com.bririnix.feed.ui.util;

public final class ItemTypeChecker {
}
