// SHELL
package com.bririnix.reels.model;

public enum FeedSource {
}
