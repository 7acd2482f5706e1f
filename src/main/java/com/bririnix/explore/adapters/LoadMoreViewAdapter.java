package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.widget.loadmore.LoadMoreButton;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

/**
 * Section adapter for the load-more row. The item is the LoadMoreController that drives the
 * button's state.
 */
public final class LoadMoreViewAdapter extends SectionAdapterBase {
	// Only one view type is used

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	/**
	 * Creates the load-more view if none is passed in, then binds the controller to it.
	 *
	 * @param i         the view type.
	 * @param view      the old view to reuse, or null.
	 * @param viewGroup the parent view.
	 * @param item      the load-more controller.
	 * @param state     unused.
	 * @return the bound view.
	 */
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
		if (view == null) {
			Context context = viewGroup.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.immersive_viewer_load_more, viewGroup, false);
			LoadMoreViewHolder holder = new LoadMoreViewHolder();
			holder.loadMoreButton = (LoadMoreButton) view.findViewById(R.id.load_more_button);
			LoadMoreButton button = holder.loadMoreButton;
			// The empty, add and retry views share one centred layout, so each sits in the middle
			// of the button's frame.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER);
			View nullView = LayoutInflater.from(context).inflate(R.layout.load_more_empty, null);
			nullView.setLayoutParams(layoutParams);
			ImageView addView = new ImageView(context);
			addView.setImageDrawable(context.getResources().getDrawable(R.drawable.loadmore_add_compound));
			addView.setLayoutParams(layoutParams);
			ImageView retryView = new ImageView(context);
			retryView.setImageDrawable(context.getResources().getDrawable(R.drawable.loadmore_icon_refresh_compound));
			retryView.setLayoutParams(layoutParams);
			// The spinner is pinned to the top-right corner instead, offset by the dimension
			// margin.
			FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.TOP | Gravity.RIGHT);
			spinnerParams.topMargin = context.getResources().getDimensionPixelSize(
					R.dimen.immersive_viewer_load_more_spinner_margin);
			android.support.v4.view.MarginLayoutParamsCompat.setMarginEnd(spinnerParams, spinnerParams.topMargin);
			View spinner = new SpinnerImageView(context);
			spinner.setBackgroundResource(R.drawable.nav_spinner_with_outline);
			spinner.setLayoutParams(spinnerParams);
			// The state views are built only once per view. Later binds just switch between them.
			button.setStateViews(nullView, spinner, addView, retryView);
			view.setTag(holder);
		}

		// Setup the view for this item

		LoadMoreViewHolder holder = (LoadMoreViewHolder) view.getTag();
		LoadMoreController loadMore = (LoadMoreController) item;
		// Rebinding changes only the controller, so a recycled row keeps the state views built
		// above.
		holder.loadMoreButton.bind(loadMore, null);

		return view;
	}


	// Registers view type 0 for the item

	@Override
	public final void buildViewTypes(AdapterPosition position, Object data, Object state) {
		position.setPosition(0);
	}

	// Item heights are constant

	@Override
	public final boolean hasConstantHeight() {
		return true;
	}
}
