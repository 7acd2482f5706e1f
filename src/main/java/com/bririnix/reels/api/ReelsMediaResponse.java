package com.bririnix.reels.api;

/**
 * The answer of feed/reels_media/: the asked reels keyed by id, read as a {@link ReelsResponse}
 * by {@link ReelsMediaResponseParser}.
 */
public class ReelsMediaResponse extends ReelsResponse {
}
