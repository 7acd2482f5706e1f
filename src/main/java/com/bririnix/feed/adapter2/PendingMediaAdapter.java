/*
 * Renders upload-pending media as a single row type. getView inflates the row on first use and
 * caches its views in a PendingMediaHolder. On every call it points the holder at the given
 * PendingMedia, loads its thumbnail, lets PendingMediaBinder fill the status views, and attaches
 * retry, discard and options click handlers. When the fixMultipleUploadsEnabled experiment is on,
 * the holder moves as a status listener from the previously bound item to the new one, so a
 * recycled row follows only its current item.
 */
package com.bririnix.feed.adapter2;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.carousel.AttachStateListener;
import com.bririnix.feed.carousel.DoomedMediaClickListener;
import com.bririnix.feed.carousel.PendingMediaBinder;
import com.bririnix.feed.carousel.PendingMediaHolder;
import com.bririnix.feed.carousel.PostOptionsClickListener;
import com.bririnix.feed.carousel.RetryClickListener;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.bitmap.BitmapUtil;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.IndeterminateTrackDrawable;
import com.dalnera.common.ui.widget.imageview.ProgressTrackDrawable;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.mediatype.MediaType;

import java.util.Collections;

public final class PendingMediaAdapter extends SectionAdapterBase {
	private final Context context;

	public PendingMediaAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final View getView(int viewType, View view, ViewGroup parent, Object data, Object state) {
		// Assume there is only one view type, as declared in getViewTypeCount().
		if (view == null) {
			// Inflated without a parent, so the XML's layout attributes on the row root are not
			// turned into LayoutParams here.
			view = LayoutInflater.from(context).inflate(R.layout.row_pending_media, null);

			// Setup UI element caching for performance.
			PendingMediaHolder holder = new PendingMediaHolder();
			holder.thumbnailView = (ImageView) view.findViewById(R.id.row_pending_media_imageview);
			holder.overlayView = (ImageView) view.findViewById(R.id.row_pending_media_imageview_overlay);
			holder.retryButton = view.findViewById(R.id.row_pending_media_retry_button);
			holder.dividerView = view.findViewById(R.id.vertical_divider);
			holder.discardButton = view.findViewById(R.id.row_pending_media_discard_button);
			holder.optionsButton = view.findViewById(R.id.row_pending_media_options_button);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.row_pending_media_progress_bar);
			holder.statusTextContainer = view.findViewById(R.id.row_pending_media_status_text_views);
			holder.statusTextView = (TextView) view.findViewById(R.id.row_pending_media_status_textview);
			holder.subStatusTextView = (TextView) view.findViewById(R.id.row_pending_media_sub_status_textview);
			holder.imageContainer = view.findViewById(R.id.row_pending_media_imageview_container);

			ProgressBar progressBar = holder.progressBar;
			// The determinate progress layer is replaced by a track drawable built on
			// upload_track. The indeterminate drawable is a separate layered resource whose
			// progress layer is an IndeterminateTrackDrawable at the configured foreground width.
			LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
			drawable.setDrawableByLayerId(android.R.id.progress,
					new ProgressTrackDrawable(
					progressBar.getResources().getDrawable(R.drawable.upload_track)
			));
			int progressBarWidth = progressBar.getResources().getDimensionPixelSize(
					R.dimen.indeterminate_progress_foreground_width);
			LayerDrawable indeterminate = (LayerDrawable) progressBar.getResources().
					getDrawable(R.drawable.progress_horizontal_upload);
			indeterminate.setDrawableByLayerId(android.R.id.progress,
					new IndeterminateTrackDrawable(progressBar.getResources().getDrawable(
					R.drawable.upload_track), progressBarWidth));
			progressBar.setIndeterminateDrawable(indeterminate);

			// The attach-state listener and the view tag share this holder, which every later bind
			// updates in place.
			view.addOnAttachStateChangeListener(new AttachStateListener(holder));
			view.setTag(holder);
		}

		// Bind the pending media to the row.
		final PendingMediaHolder holder = (PendingMediaHolder) view.getTag();
		PendingMedia item = (PendingMedia) data;
		// Unregisters before pendingMedia is replaced; without this, the old item would keep
		// notifying a row that now shows another item.
		if (holder.pendingMedia != null &&
				AccessExperiments.fixMultipleUploadsEnabled.isEnabled()) {
			holder.pendingMedia.removeStatusListener(holder);
		}
		holder.pendingMedia = item;
		// Decodes a square thumbnail at the row height; for example, a height of 64 px gives a 64
		// by 64 bitmap.
		int thumbnailDimension = holder.statusTextView.getContext().getResources().getDimensionPixelSize(R.dimen.pending_media_row_height);
		String imagePath;
		// Carousels show their first child's thumbnail; an empty child list makes get(0) throw
		// IndexOutOfBoundsException.
		if (item.mediaType == MediaType.CAROUSEL) {
			imagePath = Collections.unmodifiableList(item.carouselChildren).get(0).thumbnailPath;
		} else {
			imagePath = item.thumbnailPath;
		}
		holder.thumbnailView.setImageBitmap(BitmapUtil.decodeScaled(imagePath,
				thumbnailDimension, thumbnailDimension));

		if (item.mediaType == MediaType.VIDEO) {
			holder.overlayView.setBackgroundResource(R.drawable.grid_camera_icon_small);
		} else {
			// Cleared for non-videos so a recycled row does not keep the camera icon.
			holder.overlayView.setBackground(null);
		}

		PendingMediaBinder.bind(holder);

		// New listeners are created on every bind, and each holds the holder rather than the item.
		holder.retryButton.setOnClickListener(new RetryClickListener(holder));
		holder.discardButton.setOnClickListener(new
				DoomedMediaClickListener(holder));
		holder.optionsButton.setOnClickListener(new PostOptionsClickListener(holder));

		if (AccessExperiments.fixMultipleUploadsEnabled.isEnabled()) {
			item.addStatusListener(holder);
		}
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final void buildViewTypes(AdapterPosition viewTypes, Object data, Object state) {
		// Every item maps to the single type 0.
		viewTypes.addViewType(0);
	}
}
