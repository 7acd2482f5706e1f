// SHELL
package com.bririnix.hashtag.analytics;

public class HashtagLogger {
}
