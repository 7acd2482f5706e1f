/*
 * Shows the language picker as a dialog: a search field above a list backed by LanguageAdapter.
 * Typed text reaches the adapter through SearchTextWatcher, which calls filter on the public
 * languageAdapter field; that field is set in onCreateDialog before the dialog is returned.
 * onActivityCreated then sets the dialog window to resize for the soft keyboard, which needs the
 * dialog already built.
 */
package com.bririnix.settings.language;

import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.app.Dialog;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.locale.LocaleUtils;
import com.dalnera.base.fragment.BaseDialogFragment;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

public final class LanguageDialogFragment extends BaseDialogFragment {
    public LanguageAdapter languageAdapter;
    private SearchEditText searchView;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        DialogBuilder dialogBuilder = new DialogBuilder(getContext());
        dialogBuilder.dismissible = false;
        dialogBuilder.setTitle(getString(R.string.select_your_language).toUpperCase(LocaleUtils.getLocale()));
        View menuView = LayoutInflater.from(getContext()).inflate(R.layout.language_locale_menu, null);
        this.searchView = (SearchEditText) menuView.findViewById(R.id.search);
        ColorFilter filter = ColorFilters.getColorFilter(getResources().getColor(R.color.grey_5));
        // The drawable at index 0 is mutated before tinting so the grey filter applies to this
        // view's copy rather than to drawable state shared with other views.
        DisplayUtil.getCompoundDrawables(this.searchView)[0].mutate().setColorFilter(filter);
        this.searchView.setClearButtonColorFilter(filter);
        this.searchView.listener = new SearchTextWatcher(this);
        ListView listView = (ListView) menuView.findViewById(R.id.language_locale_list);
        // false keeps the checkmark on the matching list row, since this dialog has no separate
        // system-locale row.
        this.languageAdapter = new LanguageAdapter(getContext(), LocaleUtils.getLocaleItems(), getActivity(), false);
        listView.setAdapter(this.languageAdapter);
        listView.setFocusableInTouchMode(true);
        // The list, not the search field, takes focus when the dialog opens.
        listView.requestFocus();
        dialogBuilder.setView(menuView);
        dialogBuilder.dialog.setCancelable(true);
        dialogBuilder.dialog.setCanceledOnTouchOutside(true);
        return dialogBuilder.build();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        int plan = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1374451115);
        super.onActivityCreated(savedInstanceState);
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1256983218, plan);
    }
}
