/*
 * Builds a scrolling screen that shows one padded text view whose text comes from the textArg
 * argument; with no arguments, or no such key, the text is null and shows empty.
 */
package com.dalnera.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalnera.base.fragment.BaseFragment;

/**
 * A business screen that shows one text in full (such as a policy or an explanation), scrolling
 * when it is long.
 */
public final class BusinessTextFragment extends BaseFragment {
    /**
     * The argument key of the shown string.
     */
    public static final String textArg = "BusinessTextFragment.ARGUMENT_TEXT";

    @Override
    public String getModuleName() {
        return "business_text";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        // This converts 16 dp to pixels and truncates. At density 2.0 it gives 32 px on each side;
        // at 1.33 it gives 21.28, which becomes 21.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getArguments() != null ? getArguments().getString(textArg) : null);
        scroll.addView(text);
        return scroll;
    }
}
