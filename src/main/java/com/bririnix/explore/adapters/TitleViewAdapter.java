package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.util.CountFormatter;

/**
 * Section adapter for title rows. The item must be the title String and the state a TitleRowState,
 * or the casts below throw.
 */
public final class TitleViewAdapter extends SectionAdapterBase {
	private final Context context;

	public TitleViewAdapter(Context context) {
		this.context = context;
	}

	// Only one view type is used

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	/**
	 * Creates the title view if none is passed in, then binds the title and row state to it.
	 *
	 * @param i         the view type.
	 * @param view      the old view to reuse, or null.
	 * @param viewGroup the parent view.
	 * @param item      the title text.
	 * @param state     the row state.
	 * @return the bound view.
	 */
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object state) {
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.landing_page_title_view, viewGroup, false);
			view.setTag(new TitleViewHolder((TextView) view.findViewById(R.id.title_text_view), view.findViewById(R.id.top_divider), (TextView) view.findViewById(R.id.paged_section_count)));
		}
		Context context = this.context;
		TitleViewHolder holder = (TitleViewHolder) view.getTag();
		String title = (String) item;
		boolean showDivider = ((TitleRowState) state).showDivider;
		int sectionCount = ((TitleRowState) state).sectionCount;
		holder.titleView.setText(title);
		holder.dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
		// Zero or negative counts hide the count view. A positive count, such as 5, is shown as
		// text formatted by formatPostCount.
		if (sectionCount <= 0) {
			holder.pagedCountView.setVisibility(View.GONE);
		} else {
			holder.pagedCountView.setVisibility(View.VISIBLE);
			holder.pagedCountView.setText(CountFormatter.formatPostCount(context.getResources(), sectionCount));
		}
		return view;
	}

	// Registers view type 0 for the item

	@Override
	public final void buildViewTypes(AdapterPosition position, Object item, Object state) {
		position.setPosition(0);
	}
}
