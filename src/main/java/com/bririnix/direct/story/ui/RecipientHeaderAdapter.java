/*
 * Section adapter for the single header row above suggested recipients, with a title and a
 * new-group action. The row is set up only when no recycled view is passed, so a reused view keeps
 * its text, offsets and click listener. Item and extra are ignored, and taps go through
 * HeaderActionClickListener, which reads pickerCallback.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.recipientpicker.FragmentHolder;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;

public final class RecipientHeaderAdapter extends SectionAdapterBase {
    final FragmentHolder pickerCallback;

    public RecipientHeaderAdapter(FragmentHolder pickerCallback) {
        this.pickerCallback = pickerCallback;
    }

    @Override
    public final int getViewTypeCount() {
        // There is one view type, and buildViewTypes registers it as type 0 for every item.
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            Context context = viewGroup.getContext();
            view = LayoutInflater.from(context).inflate(R.layout.layout_header_with_action_text, viewGroup, false);
            TextView textView = (TextView) view.findViewById(R.id.header_text);
            TextView actionButton = (TextView) view.findViewById(R.id.header_action_button);
            textView.setText(R.string.suggested_recipients);
            actionButton.setText(R.string.direct_new_group);
            // With the one-tap send sheet experiment on, the action text's start and end offsets
            // are both set to the fast-scroll separator width.
            if (AccessExperiments.oneTapSendSheetEnabled.getValue().booleanValue()) {
                int separatorWidth = context.getResources().getDimensionPixelOffset(R.dimen.direct_one_tap_fast_scroll_separator_width);
                DisplayUtil.setStartOffset(actionButton, separatorWidth);
                DisplayUtil.setEndOffset(actionButton, separatorWidth);
            }
            actionButton.setOnClickListener(new HeaderActionClickListener(this));
        }
        return view;
    }
}
