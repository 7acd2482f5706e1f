package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.explore.feed.BusinessProfileFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * Section adapter for the related-business row of a location feed. The item is a User, and all
 * view work is delegated to RelatedBusinessViews.
 */
public final class RelatedBusinessAdapter extends SectionAdapterBase {
	private final Context context;
	private final BusinessProfileFragment profileCallbacks;

	public RelatedBusinessAdapter(Context context, BusinessProfileFragment profileCallbacks) {
		this.context = context;
		this.profileCallbacks = profileCallbacks;
	}

	// Only one view type is used

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	/**
	 * Creates the related business view if none is passed in, then binds the user to it.
	 *
	 * @param i         the view type.
	 * @param view      the old view to reuse, or null.
	 * @param viewGroup the parent view.
	 * @param item      the business user.
	 * @param state     unused.
	 * @return the bound view.
	 */
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
		if (view == null) {
			// createView sets the RelatedBusinessHolder tag that is read below.
			view = RelatedBusinessViews.createView(context, viewGroup);
		}

		// Setup the view for this item

		Context context = this.context;
		RelatedBusinessHolder viewHolder = (RelatedBusinessHolder) view.getTag();
		com.dalnera.user.account.User user = (com.dalnera.user.account.User) item;

		BusinessProfileFragment profileCallbacks = this.profileCallbacks;

		// Binding also installs the click listener that opens this user's profile through
		// profileCallbacks.
		RelatedBusinessViews.bindView(context, viewHolder, user, profileCallbacks);

		return view;
	}

	// Registers view type 0 for the item

	@Override
	public final void buildViewTypes(AdapterPosition position, Object item, Object state) {
		position.setPosition(0);
	}
}
