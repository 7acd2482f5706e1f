/*
 * Backs the language picker list. It holds a mutable list of locale items, narrows it on search
 * text, and draws each row with the locale's name, its translation and a checkmark on the current
 * choice. filter rebuilds the list from LocaleUtils.getLocaleItems() and then notifies the list
 * view. getView reuses rows through LanguageViewHolder and attaches a LocaleClickListener, which
 * uses the public context and activity fields to apply the choice and restart. The checkmark
 * follows the device locale when the app uses the system locale, otherwise the saved locale code.
 */
package com.bririnix.settings.language;

import com.dalnera.settings.prefs.AppPreferences;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.locale.LocaleItem;
import com.bririnix.locale.LocaleUtils;

import java.util.List;

public final class LanguageAdapter extends ArrayAdapter<LocaleItem> {
    public final Activity activity;
    public final Context context;
    /**
     * The same list object handed to the ArrayAdapter constructor, so filter changes what getItem
     * and getCount see by editing it in place.
     */
    private List<LocaleItem> languages;
    /**
     * When true, no list row gets a checkmark while the app follows the system locale, because
     * LanguageFragment then shows its own system row with the check.
     */
    private boolean showSystemLocale;

    public LanguageAdapter(Context context, List<LocaleItem> languages, Activity activity, boolean showSystemLocale) {
        super(context, R.layout.language_locale_item, languages);
        this.context = context;
        this.languages = languages;
        this.activity = activity;
        this.showSystemLocale = showSystemLocale;
    }

    public final void filter(String text) {
        this.languages.clear();
        if (!TextUtils.isEmpty(text)) {
            // The query and every candidate string are lowercased with the same current locale, so
            // matching ignores case.
            text = text.toLowerCase(LocaleUtils.getLocale());
            for (LocaleItem language : LocaleUtils.getLocaleItems()) {
                Object matches;
                String code = language.code.toLowerCase(LocaleUtils.getLocale());
                String languageName = this.context.getString(language.nameRes).toLowerCase(LocaleUtils.getLocale());
                String translation = this.context.getString(language.translationRes).toLowerCase(LocaleUtils.getLocale());
                // A locale is kept if the query is a substring of its code, its name or its
                // translation; for example "EN" becomes "en" and keeps any locale whose lowercased
                // code, name or translation contains "en".
                if (code.contains(text) || languageName.contains(text) || translation.contains(text)) {
                    matches = 1;
                } else {
                    matches = null;
                }
                if (matches != null) {
                    this.languages.add(language);
                }
            }
        } else {
            // TextUtils.isEmpty is true for null as well as "", so either restores the full list.
            this.languages.addAll(LocaleUtils.getLocaleItems());
        }
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 2128182062);
        notifyDataSetChanged();
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        View layoutView;
        LanguageViewHolder holder;
        int dimensionPixelSize;
        // A row is inflated only when no recycled view is passed in; the holder stored as the tag
        // lets later binds skip the view lookups.
        if (view == null) {
            layoutView = LayoutInflater.from(this.context).inflate(R.layout.language_locale_item, parent, false);
            // Root padding is cleared and the real padding is set on the inner holder view on
            // every bind, so recycled and new rows look the same.
            layoutView.setPadding(0, 0, 0, 0);
            holder = new LanguageViewHolder();
            holder.name = (TextView) layoutView.findViewById(R.id.language_name);
            holder.translation = (TextView) layoutView.findViewById(R.id.language_translation);
            holder.checkmark = layoutView.findViewById(R.id.language_checkmark);
            holder.divider = layoutView.findViewById(R.id.row_divider);
            holder.holder = layoutView.findViewById(R.id.language_holder);
            layoutView.setTag(holder);
        } else {
            holder = (LanguageViewHolder) view.getTag();
            layoutView = view;
        }
        dimensionPixelSize = layoutView.getResources().getDimensionPixelSize(R.dimen.vertical_separator_padding);
        int dimensionPixelSize2 = layoutView.getResources().getDimensionPixelSize(R.dimen.row_padding);
        holder.holder.setPadding(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
        holder.name.setGravity(Gravity.CENTER_VERTICAL);
        holder.divider.setVisibility(View.GONE);

        LocaleItem localeItem = getItem(position);
        String string = layoutView.getResources().getString(localeItem.nameRes);
        holder.name.setText(string);
        String string2 = layoutView.getResources().getString(localeItem.translationRes);
        holder.translation.setText(string2);
        TextView textView = holder.translation;
        // 8 is View.GONE and 0 is View.VISIBLE: the translation line is hidden when it reads
        // exactly like the name, leaving a single line.
        int visibility = string2.equals(string) ? 8 : 0;
        textView.setVisibility(visibility);

        layoutView.setOnClickListener(new LocaleClickListener(this, localeItem));
        // The checkmark is reset first because a recycled row may still show it from an earlier
        // locale.
        holder.checkmark.setVisibility(View.GONE);
        if (LocaleUtils.isSystemLocale()) {
            if (!this.showSystemLocale) {
                // The code is built as language, a hyphen, then country, e.g. "en" and "US" give
                // "en-US", and compared with the item code ignoring case.
                String localeCode = LocaleUtils.getLocale().getLanguage() + "-" + LocaleUtils.getLocale().getCountry();
                if (localeCode.equalsIgnoreCase(localeItem.code)) {
                    holder.checkmark.setVisibility(View.VISIBLE);
                }
            }
        } else if (AppPreferences.getInstance().prefs.getString("fb_language_locale", null).equals(localeItem.code)) {
            holder.checkmark.setVisibility(View.VISIBLE);
        }
        return layoutView;
    }
}
