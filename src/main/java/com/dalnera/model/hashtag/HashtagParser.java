package com.dalnera.model.hashtag;

/** Shell. */
public class HashtagParser {
}
