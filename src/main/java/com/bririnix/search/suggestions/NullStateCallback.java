/*
 * Fills one SuggestionStore from a suggested-searches response. The SectionHolder names the store
 * that receives the rank token and the suggestion list. On finish it clears the loading flag that
 * SuggestionStore.refresh checks before sending a request.
 */
package com.bririnix.search.suggestions;

import android.text.TextUtils;

import com.bririnix.search.core.model.SearchEntryMapper;
import com.bririnix.search.api.SuggestedSearchResponse;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.api.base.ApiCallback;

import java.util.List;

final class NullStateCallback extends ApiCallback
{
	final SuggestionLoadState loadState;
	final SectionHolder holder;

	NullStateCallback(SuggestionLoadState loadState, SectionHolder holder)
	{
		this.loadState = loadState;
		this.holder = holder;
	}

	@Override
	public void onFinish()
	{
		// Without this reset, refresh would send no further request for this store.
		this.loadState.loading = false;
	}

	@Override
	public void onSuccess(Object response)
	{
		SuggestedSearchResponse suggestedResponse = (SuggestedSearchResponse)response;
		super.onSuccess(suggestedResponse);
		// A missing rank token is only reported; the response is still stored below.
		if (TextUtils.isEmpty(suggestedResponse.rankToken))
			ErrorLogger.report("SearchNullStateResponse", "Invalid SearchNullStateResponse format, missing rankToken");

		SectionHolder section = this.holder;
		String rankToken = suggestedResponse.rankToken;
		List<SearchEntryMapper> suggestions = suggestedResponse.suggestedEntities;

		section.store.rankToken = rankToken;
		// The store takes the response's list itself, replacing its previous list.
		section.store.suggestions = suggestions;
		// This timestamp starts the 30-minute window that SuggestionStore.isExpired checks.
		section.store.lastFetchTime = System.currentTimeMillis();
	}
}
