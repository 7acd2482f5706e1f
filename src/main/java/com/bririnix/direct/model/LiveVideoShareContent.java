package com.bririnix.direct.model;

/**
 * A live broadcast shared into a thread, with the sender's text. Its row
 * (DirectLiveVideoReplyViewHolder) reads it as the LiveVideoReply it is.
 */
public final class LiveVideoShareContent extends LiveVideoReply {
}
