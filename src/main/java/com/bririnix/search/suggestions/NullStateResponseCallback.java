/*
 * Sorts a recent-searches response by entry type and saves each group to its local cache. Type 0
 * entries are converted to users for SearchCache, type 1 to hashtags for the hashtag cache, and
 * type 2 to search entries for the place cache. When the iterator runs out, each non-empty group
 * is saved once and the sync time is stamped.
 */
package com.bririnix.search.suggestions;

import com.bririnix.search.core.cache.recent.SearchCache;
import com.bririnix.search.common.model.HashtagEntry;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.core.model.SearchEntryMapper;
import com.bririnix.search.common.model.UserEntry;
import com.bririnix.search.api.RecentSearchesResponse;
import com.bririnix.search.cache.HashtagCacheHolder;
import com.bririnix.search.cache.PlaceCacheHolder;
import com.dalnera.common.api.base.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NullStateResponseCallback extends ApiCallback
{
	@Override
	public void onSuccess(Object response)
	{
		RecentSearchesResponse recentSearchesResponse = (RecentSearchesResponse)response;
		super.onSuccess(recentSearchesResponse);

		List<UserEntry> userEntries = new ArrayList<UserEntry>();
		List<HashtagEntry> hashtagEntries = new ArrayList<HashtagEntry>();
		List<SearchEntry> searchEntries = new ArrayList<SearchEntry>();
		Iterator entryIterator = recentSearchesResponse.recentEntities.iterator();

		// The loop leaves only through the return, so all caches are written after every entry has
		// been sorted.
		while (true)
		{
			if (!entryIterator.hasNext())
			{
				// Empty groups skip their cache call, so a cache is not touched for a type that is
				// absent from the response.
				if (!userEntries.isEmpty())
					SearchCache.saveUserEntries(userEntries);

				if (!searchEntries.isEmpty())
					PlaceCacheHolder.placeCache.addEntries(searchEntries);

				if (!hashtagEntries.isEmpty())
					HashtagCacheHolder.hashtagCache.addEntries(hashtagEntries);

				// The sync time is stamped even when the response held no entries.
				SearchSyncTimes.lastUpdateTime = System.currentTimeMillis();
				return;
			}

			SearchEntryMapper searchResult = (SearchEntryMapper)entryIterator.next();
			// Entry types other than 0, 1 and 2 fall through the switch and are skipped without
			// error.
			switch (searchResult.entryType)
			{
				case 0:
					userEntries.add(SearchEntryMapper.toUserEntry(searchResult));
					continue;
				case 1:
					hashtagEntries.add(SearchEntryMapper.toHashtagEntry(searchResult));
					continue;
				case 2:
					searchEntries.add(SearchEntryMapper.toSearchEntry(searchResult));
			}

		}
	}
}
