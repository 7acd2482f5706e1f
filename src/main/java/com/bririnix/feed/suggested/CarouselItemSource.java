package com.bririnix.feed.suggested;

import com.bririnix.feed.impression.ItemAccessor;

final class CarouselItemSource implements ItemAccessor {
	final CarouselScrollController carousel;
	final SuggestedUsersAdapter adapter;

	CarouselItemSource(CarouselScrollController carousel, SuggestedUsersAdapter adapter) {
		this.carousel = carousel;
		this.adapter = adapter;
	}

	@Override
	public final Class getItemClass(Object item) {
		// item must be non-null; getItem yields null at the connect card position.
		return item.getClass();
	}

	@Override
	public final Object getItem(int pos) {
		// May return null for the connect card.
		return adapter.getRecommendedUser(pos);
	}
}
