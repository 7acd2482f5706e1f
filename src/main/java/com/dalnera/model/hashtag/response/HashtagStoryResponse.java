package com.dalnera.model.hashtag.response;

/** Shell. */
public class HashtagStoryResponse {
}
