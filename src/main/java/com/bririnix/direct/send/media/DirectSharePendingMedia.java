package com.bririnix.direct.send.media;

/**
 * The upload service's entry for Direct shares (DirectSendHandlerProvider hands a new one under
 * DIRECT_SHARE): it sends the media as MediaSender does.
 */
public final class DirectSharePendingMedia extends MediaSender {
}
