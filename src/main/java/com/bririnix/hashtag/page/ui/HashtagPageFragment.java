// SHELL
package com.bririnix.hashtag.page.ui;

public class HashtagPageFragment {
}
