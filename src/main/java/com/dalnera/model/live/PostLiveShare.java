package com.dalnera.model.live;

/** Shell. */
public class PostLiveShare {
}
