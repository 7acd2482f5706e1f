/*
 * Lays out up to six media thumbnails in two rows of three. The constructor finds the six image
 * views and sizes both rows once. setImages then shows the rows that the item count needs, hides
 * every image, and loads and shows one thumbnail per item in order.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedMedia;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.model.image.ImageSize;

import java.util.List;

public final class ImageGridBinder {
	private final IgImageView[] imageViews = new IgImageView[6];
	private final ViewGroup topRow;
	private final ViewGroup bottomRow;

	public ImageGridBinder(View rootView) {
		this.topRow = (ViewGroup) rootView.findViewById(R.id.top_image_row);
		imageViews[0] = (IgImageView) this.topRow.findViewById(R.id.image1);
		imageViews[1] = (IgImageView) this.topRow.findViewById(R.id.image2);
		imageViews[2] = (IgImageView) this.topRow.findViewById(R.id.image3);
		this.bottomRow = (ViewGroup) rootView.findViewById(R.id.bottom_image_row);
		imageViews[3] = (IgImageView) this.bottomRow.findViewById(R.id.image4);
		imageViews[4] = (IgImageView) this.bottomRow.findViewById(R.id.image5);
		imageViews[5] = (IgImageView) this.bottomRow.findViewById(R.id.image6);
		// Each row is one third of the content width tall, so a 900 px content width gives 300 px
		// rows.
		int imageWidth = DirectMessageViewHolder.getContentWidth(rootView.getContext()) / 3;
		ViewGroup.LayoutParams params = this.topRow.getLayoutParams();
		params.height = imageWidth;
		this.topRow.setLayoutParams(params);
		params = this.bottomRow.getLayoutParams();
		params.height = imageWidth;
		this.bottomRow.setLayoutParams(params);
	}

	public final void setImages(List<FeedMedia> items) {
		if (items == null || items.isEmpty()) {
			this.topRow.setVisibility(View.GONE);
			this.bottomRow.setVisibility(View.GONE);
			return;
		}
		// One to three items need only the top row; four or more also show the bottom row.
		if (items.size() <= 3) {
			this.topRow.setVisibility(View.VISIBLE);
			this.bottomRow.setVisibility(View.GONE);
		} else {
			this.topRow.setVisibility(View.VISIBLE);
			this.bottomRow.setVisibility(View.VISIBLE);
		}
		IgImageView[] igImageViewArr = this.imageViews;
		// Hiding all six first keeps images from an earlier bind out of unused cells, and
		// INVISIBLE still holds their space.
		for (IgImageView igImageView : igImageViewArr) {
			igImageView.setVisibility(View.INVISIBLE);
		}
		// Extra items are dropped: 8 items fill all six cells, while 2 items fill only image1 and
		// image2.
		int max = Math.min(items.size(), this.imageViews.length);
		for (int i = 0; i < max; i++) {
			this.imageViews[i].setUrl(items.get(i).media.getImageForSize(ImageSize.THUMBNAIL).url);
			this.imageViews[i].setVisibility(View.VISIBLE);
		}
	}
}
