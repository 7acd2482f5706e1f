package com.bririnix.feed.items;

/**
 * When a comment shows its reply composer: always, or only once the viewer taps reply.
 */
public enum ComposerVisibility {
    Always,
    OnReply
}
