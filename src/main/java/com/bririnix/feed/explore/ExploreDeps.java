// SHELL
package com.bririnix.feed.explore;

public class ExploreDeps {
}
