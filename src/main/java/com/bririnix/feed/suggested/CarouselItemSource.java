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
	public final Class getItemClass(Object obj) {
		// obj must be non-null; getItem yields null at the connect card position.
		return obj.getClass();
	}

	@Override
	public final Object getItem(int pos) {
		// May return null for the connect card.
		return adapter.getRecommendedUser(pos);
	}
}
