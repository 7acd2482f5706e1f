// SHELL
package com.bririnix.hashtag.ui;

public class HashtagFollowButton {
}
