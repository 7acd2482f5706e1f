/*
 * Creates the recipient API request for a search query. When the suggested-recipients flag is on,
 * it builds a RecipientsRequest against the endpoint taken from the invite-endpoint flag.
 * Otherwise it returns an ApiRequest backed by EmptyResponseCallable, so callers still receive a
 * RecipientsResponse.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.cache.store.RequestFactory;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.user.account.User;
import com.dalnera.user.api.recipients.RecipientsRequest;
import com.dalnera.user.api.recipients.RecipientsResponse;

final class RecipientFetcher implements RequestFactory<User, RecipientsResponse> {
    final LiveBroadcastFragment owner;

    RecipientFetcher(LiveBroadcastFragment liveBroadcastFragment) {
        this.owner = liveBroadcastFragment;
    }

    @Override // com.bririnix.cache.store.RequestFactory
    public final ApiRequest<RecipientsResponse> newRequest(String query) {
        if (AccessExperiments.liveWithShowSuggestedRecipients.get().booleanValue()) {
            // The query is forwarded unchanged, together with the fragment's context; the
            // remaining arguments are fixed nulls and falses.
            return RecipientsRequest.create(this.owner.context, AccessExperiments.liveWithInviteServerEndpoint.peek(), query, null, null, false, false);
        }
        return new ApiRequest<>(new EmptyResponseCallable(this));
    }
}
