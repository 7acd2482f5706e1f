/*
 * Dialog item click handler that confirms one option: it fires onOptionConfirmed with its stored
 * value only when the clicked item equals the selected entry.
 */
package com.bririnix.video.live.livewith.ui;

import android.content.DialogInterface;

/**
 * Notifies the listener if the matching dialog option was selected.
 */
public final class CobroadcastChoiceListener implements DialogInterface.OnClickListener {
    final CobroadcastViewHolder owner;
    final CharSequence[] choices;
    final CharSequence selected;
    final com.bririnix.video.live.livewith.controller.CobroadcastListener callback;
    final String value;

    public CobroadcastChoiceListener(
        final CobroadcastViewHolder holder,
        final CharSequence[] items,
        final CharSequence selectedItem,
        final com.bririnix.video.live.livewith.controller.CobroadcastListener listener,
        final String optionValue) {
    owner = holder;
    choices = items;
    selected = selectedItem;
    callback = listener;
    value = optionValue;
}

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        // Compared with equals, so an equal String matches even when it is a different object. Any
        // other index does nothing, and an index outside choices throws.
        if (this.choices[i].equals(this.selected)) {
            this.callback.onOptionConfirmed(this.value);
        }
    }
}
