package com.dalnera.nux.suggestions;

import com.dalnera.nux.suggestions.model.SuggestionEntry;

/**
 * Posted when a suggested account is picked from the drop-down: logs into it from the field's
 * step.
 */
final class SuggestionSelectedRunnable implements Runnable {
    final SuggestionClickListener clickListener;
    final SuggestionEntry entry;

    SuggestionSelectedRunnable(SuggestionClickListener clickListener, SuggestionEntry entry) {
        this.clickListener = clickListener;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.entry.logIn(this.clickListener.adapterController.step);
    }
}
