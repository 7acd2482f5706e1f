// SHELL
package com.bririnix.feed.sponsored.util;

public final class SponsoredUtils {
}
