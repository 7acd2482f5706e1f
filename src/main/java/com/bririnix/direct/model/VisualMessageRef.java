package com.bririnix.direct.model;

import com.bririnix.feed.items.FeedItem;

/**
 * What the inbox hands the video preloader when it opens a thread's visual message: the message's
 * media, its item id, and whether the server should be asked first if it still serves it.
 */
public final class VisualMessageRef {
    public final Message message;

    public VisualMessageRef(DirectMessage directMessage) {
        this.message = new Message(directMessage);
    }

    /** The preloader's view of the message. */
    public static final class Message {
        /** The media to preload (the expiring media, else the shared media). */
        public final FeedItem duration;
        public final String itemId;
        private final boolean sentToServer;

        Message(DirectMessage message) {
            this.duration = message.getSharedMedia();
            this.itemId = message.itemId;
            this.sentToServer = message.itemId != null && !message.isPending();
        }

        /**
         * Whether to revalidate the message before preloading: only a message that the server
         * holds can be asked about.
         */
        public final boolean getMedia() {
            return this.sentToServer;
        }
    }
}
