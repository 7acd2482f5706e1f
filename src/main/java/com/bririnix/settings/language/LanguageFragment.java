/*
 * Full-screen language settings page. onCreateView inflates the search field and locale list. When
 * the device-language-reset experiment is on, it also adds a top row for the system locale,
 * checked when the app follows it, whose click goes to LanguageSettingsClickListener. Search text
 * reaches the adapter through LanguageSearchWatcher. A LocaleChangeEventListener is registered on
 * the event bus in onCreateView and unregistered in onDestroy, so locale changes are logged while
 * the fragment lives; onPause hides the keyboard.
 */
package com.bririnix.settings.language;

import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.locale.LocaleChangedEvent;
import com.bririnix.locale.LocaleUtils;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import java.util.Locale;
import com.dalnera.actionbar.ActionBarService;

public final class LanguageFragment extends BaseFragment implements ActionBarConfigurer {
    /**
     * Built once in the constructor so that unregister in onDestroy receives the same instance
     * that onCreateView registered.
     */
    private final EventListener<LocaleChangedEvent> localeChangeListener;
    public LanguageAdapter languageAdapter;
    private SearchEditText searchView;

    public LanguageFragment() {
        this.localeChangeListener = new LocaleChangeEventListener(this);
    }

    @Override
    public final void configureActionBar(ActionBarService actionBarConfig) {
        actionBarConfig.setTitle(R.string.language);
        actionBarConfig.setBackButtonVisible(true);
    }

    @Override
    public final String getModuleName() {
        return "language";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int plan = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 33953818);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.language_locale_menu, container, false);
        // The experiment value controls both the extra system row and whether the adapter
        // suppresses its own checkmark while the system locale is in use.
        boolean contains = AccessExperiments.deviceLanguageResetEnabled.getValue().booleanValue();
        if (contains) {
            Locale locale = LocaleUtils.getLocale();
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.language_locale_item, (ViewGroup) view, false);
            View checkmark = itemView.findViewById(R.id.language_checkmark);
            TextView textView = (TextView) itemView.findViewById(R.id.language_name);
            TextView textView2 = (TextView) itemView.findViewById(R.id.language_translation);
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the row keeps the checkmark's space
            // when it is hidden.
            checkmark.setVisibility(LocaleUtils.isSystemLocale() ? 0 : 4);
            // The name line shows the system item's translation string and the second line shows
            // the current locale named in itself, e.g. Locale("de", "DE") gives "Deutsch
            // (Deutschland)".
            textView.setText(getResources().getText(LocaleUtils.getSystemLocaleItem().translationRes));
            textView2.setText(locale.getDisplayName(locale));
            ((ViewGroup) view).addView(itemView, 0);
            itemView.setOnClickListener(new LanguageSettingsClickListener(this));
        }
        this.searchView = (SearchEditText) view.findViewById(R.id.search);
        ColorFilter filter = ColorFilters.getColorFilter(getResources().getColor(R.color.grey_5));
        DisplayUtil.getCompoundDrawables(this.searchView)[0].mutate().setColorFilter(filter);
        this.searchView.setClearButtonColorFilter(filter);
        // The text is cleared before the watcher is attached, so this reset does not start a
        // filter pass.
        this.searchView.setText("");
        this.searchView.listener = new LanguageSearchWatcher(this);
        ListView listView = (ListView) view.findViewById(R.id.language_locale_list);
        // The root activity passed here is the one LocaleClickListener finishes and restarts from.
        this.languageAdapter = new LanguageAdapter(getContext(), LocaleUtils.getLocaleItems(), getRootActivity(), contains);
        listView.setAdapter(this.languageAdapter);
        EventBus.instance.register(LocaleChangedEvent.class, this.localeChangeListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1229559350, plan);
        return view;
    }

    @Override
    public final void onDestroy() {
        int plan = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -406784651);
        super.onDestroy();
        EventBus.instance.unregister(LocaleChangedEvent.class, this.localeChangeListener);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1104885469, plan);
    }

    @Override
    public final void onPause() {
        int plan = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1984899522);
        super.onPause();
        DisplayUtil.hideKeyboard((View) this.searchView);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1290944143, plan);
    }
}
