/*
 * Keeps the full list of items and a separate shown list that getCount, getItem and getView read.
 * The filter builds matches on its worker thread under the adapter's lock and swaps them in on
 * publish. Overriding notifyDataSetChanged resets shown to all items, while showFiltered refreshes
 * without resetting. The phoneStep and emailStep flags decide which contact point is matched,
 * filled in on completion and shown.
 */
package com.dalnera.nux.suggestions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.nux.suggestions.model.SuggestionEntry;
import com.dalnera.nux.suggestions.model.SuggestionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The drop-down of a sign-up field: the accounts the device knows, filtered by what is typed
 * (username, name or the contact point of the field's step). Each row shows the picture, the
 * username and, when suggestions are shown in full, the contact point the account would match.
 */
public final class SuggestionAdapter extends BaseAdapter implements Filterable {
    /**
     * Callers replace these and then call notifyDataSetChanged so that shown follows.
     */
    public final List<SuggestionItem> items = new ArrayList<>();
    /**
     * If both phoneStep and emailStep are set, contactPoint checks phoneStep first, so phone wins.
     */
    public boolean phoneStep;
    public boolean emailStep;
    private final Context context;
    private final SuggestionStyle style;
    /**
     * When false, rows show the full name instead of the contact point, though matching still uses
     * the contact point.
     */
    private final boolean showSuggestions;
    private final int leftPadding;
    /**
     * A replaceable reference rather than a mutable list, so publishResults can swap in a whole
     * new list in one assignment.
     */
    private List<SuggestionItem> shown = new ArrayList<>();
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<SuggestionItem> matches = new ArrayList<>();
            // Normalizes the constraint before matching; for example, "  Al " becomes "al", which
            // matches a username "alice" by prefix. A null constraint becomes empty.
            String typed = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.US);
            // Takes the same lock that notifyDataSetChanged holds while copying items, so the
            // worker-thread scan and the copy never run at the same time.
            synchronized (SuggestionAdapter.this) {
                for (SuggestionItem item : SuggestionAdapter.this.items) {
                    // An empty constraint keeps every item.
                    if (typed.isEmpty() || matches(item, typed)) {
                        matches.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Calls showFiltered rather than notifyDataSetChanged, because the override would
            // reset shown back to all items.
            SuggestionAdapter.this.shown = (List<SuggestionItem>) results.values;
            showFiltered();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Completing into the field inserts the step's contact point when the account has one,
            // otherwise the username.
            String contactPoint = contactPoint((SuggestionItem) resultValue);
            return contactPoint != null ? contactPoint : ((SuggestionItem) resultValue).getUsername();
        }
    };

    public SuggestionAdapter(Context context, SuggestionStyle style, boolean showSuggestions, int leftPadding) {
        this.context = context;
        this.style = style;
        this.showSuggestions = showSuggestions;
        this.leftPadding = leftPadding;
    }

    static boolean startsWith(String value, String typed) {
        // A null value never matches. The typed text is already lowercased, so only value needs
        // lowering here.
        return value != null && value.toLowerCase(Locale.US).startsWith(typed);
    }

    boolean matches(SuggestionItem item, String typed) {
        // A prefix of any one of username, full name or contact point is enough; a match in the
        // middle of a word does not count.
        return startsWith(item.getUsername(), typed) || startsWith(item.getFullName(), typed) || startsWith(contactPoint(item), typed);
    }

    /** The contact point of the field's step that the account holds, or null. */
    String contactPoint(SuggestionItem item) {
        // Only SuggestionEntry items carry contact points; other SuggestionItem types yield null.
        if (!(item instanceof SuggestionEntry)) {
            return null;
        }
        SuggestionEntry entry = (SuggestionEntry) item;
        if (this.phoneStep) {
            return entry.getPhoneNumber();
        }
        if (this.emailStep) {
            return entry.getEmail();
        }
        // On a step that is neither phone nor email, no contact point is used.
        return null;
    }

    /** The items were replaced: all of them show until the next filtering. */
    @Override
    public void notifyDataSetChanged() {
        synchronized (this) {
            // Copies items so that later filtering does not change the list the caller filled.
            this.shown = new ArrayList<>(this.items);
        }
        super.notifyDataSetChanged();
    }

    void showFiltered() {
        // Refreshes the views while keeping shown as the filter set it.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.shown.size();
    }

    @Override
    public SuggestionItem getItem(int position) {
        return this.shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given.
        View row = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.row_autocomplete_user, parent, false);
        // Only the left padding is replaced; the other sides keep the layout's values.
        row.setPadding(this.leftPadding, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        SuggestionItem item = getItem(position);
        CircularImageView avatar = (CircularImageView) row.findViewById(R.id.row_user_avatar);
        // A null style hides the picture.
        boolean showAvatar = this.style != null && this.style.showAvatar;
        avatar.setVisibility(showAvatar ? View.VISIBLE : View.GONE);
        if (showAvatar) {
            avatar.setUrl(item.getProfilePicUrl());
        }
        ((TextView) row.findViewById(R.id.row_user_username)).setText(item.getUsername());
        TextView detail = (TextView) row.findViewById(R.id.row_user_fullname);
        String contactPoint = this.showSuggestions ? contactPoint(item) : null;
        // For example, with showSuggestions on a phone step and an entry holding a number, the
        // number shows; otherwise the full name shows.
        String detailText = contactPoint != null ? contactPoint : item.getFullName();
        detail.setText(detailText);
        // The detail line is hidden when its text is null or empty, so no blank line is left.
        detail.setVisibility(detailText == null || detailText.isEmpty() ? View.GONE : View.VISIBLE);
        return row;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }
}
