package com.bririnix.feed.survey;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bririnix.genericsurvey.model.SurveyBlock;
import com.bririnix.genericsurvey.model.SurveyPager;

/**
 * Resizes the answer list to fit all its rows, once, before the next draw. With a survey pager the
 * measured height is also kept in pager.listHeight, so later questions reuse it.
 */
public final class ListHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MultipleChoiceHolder holder;
    private SurveyPager pager;

    ListHeightPreDrawListener(MultipleChoiceHolder holder) {
        this.holder = holder;
    }

    public ListHeightPreDrawListener(MultipleChoiceHolder holder, Context context, SurveyBlock block, SurveyPager pager) {
        this(holder);
        this.pager = pager;
    }

    @Override
    public final boolean onPreDraw() {
        // Removed first so the resize happens only once.
        this.holder.list.getViewTreeObserver().removeOnPreDrawListener(this);
        ListView listView = this.holder.list;
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter != null) {
            // Size the list to the total height of all its rows and dividers
            int adapterCount = listAdapter.getCount();
            int listHeight = 0;
            int i;
            for(i = 0; i < adapterCount; ++i) {
                // A null convertView makes the adapter build fresh rows just for measuring.
                View listItem = listAdapter.getView(i, null, listView);
                // Each row is measured at the list's exact width (EXACTLY) with unbounded height
                // (UNSPECIFIED).
                listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                listHeight += listItem.getMeasuredHeight();
            }

            // For example, three 48 px rows and two 1 px dividers give 146 px.
            i = listView.getDividerHeight() * (adapterCount - 1);
            ViewGroup.LayoutParams listParams = listView.getLayoutParams();
            listParams.height = i + listHeight;
            listView.setLayoutParams(listParams);
            listView.requestLayout();
            if (this.pager != null) {
                this.pager.listHeight = listParams.height;
            }
        }

        // Returning false cancels this frame, so the list draws at its new height.
        return false;
    }
}
