/*
 * Builds a CarouselViewHolder from an inflated carousel row by looking up its title, subtitle,
 * call-to-action and pager views, then sets pager padding and page offset from the screen and card
 * widths.
 */
package com.bririnix.feed.suggested;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.common.FeedEventLogger;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;
import com.dalnera.ui.recyclerpager.ItemSpacingDecoration;

public final class CarouselViewFactory {
	static CarouselViewHolder create(Context context, View inflater) {
		CarouselViewHolder viewHolder = new CarouselViewHolder();
		viewHolder.topDivider = inflater.findViewById(R.id.top_divider);
		viewHolder.title = (TextView)inflater.findViewById(R.id.netego_carousel_title);
		viewHolder.subtitle = (TextView)inflater.findViewById(R.id.netego_carousel_subtitle);
		viewHolder.cta = (TextView)inflater.findViewById(R.id.netego_carousel_cta);
		viewHolder.carousel = (HorizontalRecyclerPager)inflater.findViewById(R.id.netego_carousel_view);
		int spacing = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
		// Below API 21 the title and call-to-action are drawn fake-bold through their Paint.
		if (Build.VERSION.SDK_INT < 21) {
			viewHolder.title.getPaint().setFakeBoldText(true);
			viewHolder.cta.getPaint().setFakeBoldText(true);
		}

		viewHolder.carousel.addItemDecoration(new ItemSpacingDecoration(spacing, spacing));
		int defaultPageMarginPx = context.getResources().getDimensionPixelSize(R.dimen.carousel_horizontal_padding);
		int width = DisplayUtil.getScreenWidth(context);
		int cardWidth = FeedEventLogger.getCardWidth(context.getResources(), width);
		int carouselSparePageWidth = 3 * spacing;
		// Leftover width after two cards and three gaps; e.g. a 1080px screen with 500px cards and
		// 20px spacing leaves 1080 - 1000 - 60 = 20.
		int carouselPageLeftPadding = width - cardWidth * 2 - carouselSparePageWidth;
		// When two cards and their gaps do not fit, the pager falls back to the fixed carousel
		// padding and a zero page offset.
		if (carouselPageLeftPadding <= 0) {
			viewHolder.carousel.horizontalPadding = defaultPageMarginPx;
			viewHolder.carousel.pageOffset = 0;
		} else {
			// Otherwise the leftover is split across both sides (10px in the example) and the page
			// offset is one card plus one gap (520px).
			viewHolder.carousel.horizontalPadding = carouselPageLeftPadding / 2;
			viewHolder.carousel.pageOffset = spacing + cardWidth;
		}

		return viewHolder;
	}
}
