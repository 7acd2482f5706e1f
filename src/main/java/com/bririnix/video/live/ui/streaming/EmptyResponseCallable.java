/*
 * A Callable that returns a new default-constructed RecipientsResponse; RecipientFetcher wraps it
 * in an ApiRequest when the suggested-recipients flag is off.
 */
package com.bririnix.video.live.ui.streaming;

import com.dalnera.user.api.recipients.RecipientsResponse;

import java.util.concurrent.Callable;

final class EmptyResponseCallable implements Callable<RecipientsResponse> {
    final RecipientFetcher fetcher;

    EmptyResponseCallable(RecipientFetcher recipientFetcher) {
        this.fetcher = recipientFetcher;
    }

    @Override // java.util.concurrent.Callable
    public final RecipientsResponse call() {
        return new RecipientsResponse();
    }
}
