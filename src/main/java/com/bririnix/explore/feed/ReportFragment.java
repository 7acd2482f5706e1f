package com.bririnix.explore.feed;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.base.fragment.BaseFragment;

/**
 * Asks why a suggested business is reported: its title and one row per reason, from the
 * arguments (REASON_LABELS shown, REASON_VALUES logged). The target fragment is the
 * BusinessProfileFragment whose suggestion is reported; a tapped reason reports it and leaves
 * (ReasonClickListener).
 */
public final class ReportFragment extends BaseFragment {
    public static final String REASON_LABELS = "ReportFragment.REASON_LABELS";
    public static final String REASON_VALUES = "ReportFragment.REASON_VALUES";

    @Override
    public String getModuleName() {
        return "report_business";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 3;
        TextView title = new TextView(getContext());
        title.setText(R.string.related_business_report_title);
        title.setPadding(padding, padding, padding, padding);
        rows.addView(title);
        String[] labels = getArguments().getStringArray(REASON_LABELS);
        String[] values = getArguments().getStringArray(REASON_VALUES);
        for (int i = 0; i < labels.length; i++) {
            TextView row = new TextView(getContext());
            row.setText(labels[i]);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new ReasonClickListener(this, new Pair<>(labels[i], values[i])));
            rows.addView(row);
        }
        ScrollView view = new ScrollView(getContext());
        view.addView(rows);
        return view;
    }
}
