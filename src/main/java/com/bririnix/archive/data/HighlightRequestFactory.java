package com.bririnix.archive.data;

import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

import java.util.Collection;
import java.util.List;

/**
 * The highlight requests of the pending-edit queue, made by {@link ArchiveApi}.
 */
public final class HighlightRequestFactory {
    private HighlightRequestFactory() {
    }

    /** Adds and removes media of the highlight reelId (highlights/{id}/edit_reel/). */
    public static ApiRequest<ArchiveReelResponse> createEditRequest(UserSession session, String reelId,
                                                                    ArchiveEntryPoint source,
                                                                    Collection<String> addMediaIds,
                                                                    Collection<String> removeMediaIds, String title,
                                                                    String coverMediaId, List<Float> cropBounds) {
        return ArchiveApi.createToggleRequest(session, reelId, source, addMediaIds, removeMediaIds, title,
                coverMediaId, cropBounds);
    }

    /** A new highlight named title of the given media, with coverMediaId as its cover; key names the edit. */
    public static ApiRequest<ArchiveReelResponse> createHighlightRequest(UserSession session, ArchiveEntryPoint source,
                                                                         Collection<String> mediaIds, String key,
                                                                         String coverMediaId, String title) {
        ApiRequest<ArchiveReelResponse> request = ArchiveApi.createAddRequest(session, source, mediaIds, title,
                coverMediaId, null);
        if (key != null) {
            request.addParam("creation_id", key);
        }
        return request;
    }
}
