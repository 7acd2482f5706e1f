package com.dalnera.business.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.base.fragment.BaseFragment;

/**
 * A business screen that shows one named value (such as an id of the account's page): the name as
 * its title and the value below it, which the user can select and copy.
 */
public final class KeyValueFragment extends BaseFragment {
    public static final String keyArg = "KeyValueFragment.ARGUMENT_KEY";
    public static final String valueArg = "KeyValueFragment.ARGUMENT_VALUE";

    @Override
    public String getModuleName() {
        return "business_key_value";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView key = new TextView(inflater.getContext());
        key.setTypeface(Typeface.DEFAULT_BOLD);
        key.setText(args.getString(keyArg));
        TextView value = new TextView(inflater.getContext());
        value.setTextIsSelectable(true);
        value.setText(args.getString(valueArg));
        layout.addView(key);
        layout.addView(value);
        return layout;
    }
}
