package com.bririnix.pendingmedia.model;

/** How a disappearing direct photo or video is sent: the reply type and how the recipient may view it. */
public class DirectExpiringMediaUploadParams {
    public String replyType;
    public String recipientViewMode;

    public DirectExpiringMediaUploadParams() {
    }

    public DirectExpiringMediaUploadParams(String replyType, String recipientViewMode) {
        this.replyType = replyType;
        this.recipientViewMode = recipientViewMode;
    }
}
