/*
 * Spinner listener for the login screen's language picker. When the chosen language code differs
 * from the stored preference, it writes the new code to app preferences, finishes the owner's
 * activity and launches the main activity again.
 */
package com.dalnera.nux.registration;

import android.view.View;
import android.widget.AdapterView;

import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.common.util.lang.ObjectUtil;
import com.dalnera.nux.language.LanguageOption;
import com.dalnera.nux.language.LanguagePreference;
import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.util.intents.main.MainActivityIntents;

public final class LanguageItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Supplies both the current value and the preference key the new code is written under.
     */
    final LanguagePreference dataSource;
    final LoginFragment owner;
    final LanguageOption[] items;

    public LanguageItemSelectedListener(LoginFragment owner, LanguagePreference dataSource, LanguageOption[] items) {
        super();
        this.owner = owner;
        this.dataSource = dataSource;
        this.items = items;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String currentValue = this.dataSource.getCurrentValue();
        String selectedValue = null;
        // A position past the end of the items leaves selectedValue null. For example, with 3
        // items, position 3 gives null, and null is written if the current value is not null.
        if(position < this.items.length) {
            selectedValue = this.items[position].code;
        }

        if(!ObjectUtil.equal(selectedValue, currentValue)) {
            // apply() stores the edit in memory at once and writes it to disk in the background,
            // so the value is already set when the restarted activity reads it.
            AppPreferences.getInstance().prefs.edit().putString(this.dataSource.preferenceKey, selectedValue).apply();
            // Restart the activity so the new language takes effect
            this.owner.activity.finish();
            IntentLauncher.instance.launch(MainActivityIntents.createIntent(this.owner.activity, 0), this.owner.activity);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
