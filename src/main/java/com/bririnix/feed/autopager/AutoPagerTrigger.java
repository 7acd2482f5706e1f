// SHELL
package com.bririnix.feed.autopager;

public class AutoPagerTrigger {
}
