/*
 * Turns typed text into a background search, and turns a chosen row back into its prefixed text.
 * performFiltering only queues a SearchRunnable and returns null. Results reach the list through
 * the page-source observer on AutocompleteAdapter, which leaves publishResults with nothing to do.
 */
package com.bririnix.hashtag.autocomplete;

import android.widget.Filter;

import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.account.User;

final class AutocompleteFilter extends Filter {
    final AutocompleteAdapter owner;

    AutocompleteFilter(AutocompleteAdapter hashtagListAdapter) {
        this.owner = hashtagListAdapter;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        // For example, a hashtag named cat becomes #cat and a user named dev becomes @dev; any
        // other item gives an empty string.
        if (resultValue instanceof Hashtag) {
            return '#' + ((Hashtag) resultValue).name;
        } else if (resultValue instanceof User) {
            return '@' + ((User) resultValue).username;
        } else {
            return "";
        }
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        BackgroundExecutor.execute(new SearchRunnable(this, charSequence));
        return null;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
    }
}
