/*
 * Receives the multi-author story info from an API call and stores it on the fragment. When
 * multi-author is available, it also applies the server's selected state.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.bririnix.reels.multiauthor.MultiAuthorStoryInfo;
import com.dalnera.common.api.base.ApiCallback;

final class FetchResultCallback extends ApiCallback
{
    final DirectPrivateStoryRecipientFragment fragment;
    
    FetchResultCallback(final DirectPrivateStoryRecipientFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final MultiAuthorStoryInfo storyAudienceResponse = (MultiAuthorStoryInfo)o;
        super.onSuccess(storyAudienceResponse);
        this.fragment.multiAuthorStoryInfo = storyAudienceResponse;
        // The info is stored even when multi-author is unavailable; updateMultiAuthorState runs
        // only when multiAuthorAvailable is true.
        if (storyAudienceResponse.multiAuthorAvailable) {
            DirectPrivateStoryRecipientFragment.updateMultiAuthorState(this.fragment, storyAudienceResponse.multiAuthorSelected);
        }
    }
}
