// SHELL
package com.dalnera.creation.capture.quickcapture.hashtag;

public class HashtagAdapter {
}
