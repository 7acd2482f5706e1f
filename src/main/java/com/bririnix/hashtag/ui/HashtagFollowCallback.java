// SHELL
package com.bririnix.hashtag.ui;

public interface HashtagFollowCallback {
}
