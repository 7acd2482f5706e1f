package com.dalnera.ui.widget.search;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

/**
 * The views of a search bar overlay (layout search_bar_overlay): the overlay itself, the bar's
 * background, its title, the back and clear buttons, the search field with its icon, hint and
 * text box, and the list that shows the results.
 */
public final class SearchBarViews {
    public final View overlay;
    public final View background;
    public final TextView titleView;
    public final View leadingIcon;
    public final View searchField;
    public final View searchIcon;
    public final TextView hintText;
    public final SearchEditText editText;
    public final View clearButton;
    public final ListView resultsList;

    public SearchBarViews(View overlay) {
        this.overlay = overlay;
        this.background = overlay.findViewById(R.id.search_bar_background);
        this.titleView = (TextView) overlay.findViewById(R.id.search_bar_title);
        this.leadingIcon = overlay.findViewById(R.id.search_bar_back);
        this.searchField = overlay.findViewById(R.id.search_bar_field);
        this.searchIcon = overlay.findViewById(R.id.search_bar_icon);
        this.hintText = (TextView) overlay.findViewById(R.id.search_bar_hint);
        this.editText = (SearchEditText) overlay.findViewById(R.id.search_bar_edit_text);
        this.clearButton = overlay.findViewById(R.id.search_bar_clear);
        this.resultsList = (ListView) overlay.findViewById(R.id.search_results_list);
    }
}
