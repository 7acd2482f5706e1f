/*
 * Caches a language row's child views so getView can rebind a recycled row without looking them up
 * again.
 */
package com.bririnix.settings.language;

import android.view.View;
import android.widget.TextView;

final class LanguageViewHolder {
    TextView name;
    TextView translation;
    View holder;
    View divider;
    View checkmark;
}
