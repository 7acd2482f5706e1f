/*
 * Holds one mutable list of tags, which callers either replace with setAll or extend with
 * addMatches; each change notifies the attached list so its rows are rebuilt through getView. A
 * row shows "#" plus the name, and then either the lowercased "recent" string or the formatted
 * post count. The filter that feeds the list is built on first request from this adapter and
 * reused after that.
 */
package com.dalnera.creation.capture.quickcapture.hashtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.hashtag.autocomplete.HashtagQuickCaptureFilter;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.util.CountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The hashtag suggestion list of a quick capture caption: "#name" rows with a post count, or
 * "recent" for the tags known on this device. Its filter fills it as the caption is typed.
 */
public class HashtagAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    /**
     * The list is public, so any code that changes it directly must call notifyDataSetChanged
     * itself.
     */
    public final List<Hashtag> hashtags = new ArrayList<>();
    public final HashtagSink autocompleteHolder;
    private Filter filter;

    public HashtagAdapter(Context context, HashtagSink autocompleteHolder) {
        this.context = context;
        this.autocompleteHolder = autocompleteHolder;
    }

    /** Shows exactly the given tags. */
    public final void setAll(List<Hashtag> tags) {
        this.hashtags.clear();
        this.hashtags.addAll(tags);
        this.notifyDataSetChanged();
    }

    /** Appends the server's matches after the shown tags, skipping names already shown. */
    public final void addMatches(List<Hashtag> matches) {
        // The scan is linear for each match, so the cost grows with shown times matches; a match
        // added here is seen by later matches in the same batch. For example, with "Cats" shown,
        // matches "cats" and "dogs" add only "dogs", and a second "DOGS" in the same batch is then
        // skipped.
        for (Hashtag match : matches) {
            boolean shown = false;
            for (Hashtag hashtag : this.hashtags) {
                // A shown tag with a null name never counts as a duplicate, and a match with a
                // null name never equals any shown name, so it is always appended.
                if (hashtag.name != null && hashtag.name.equalsIgnoreCase(match.name)) {
                    shown = true;
                    break;
                }
            }
            if (!shown) {
                this.hashtags.add(match);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.hashtags.size();
    }

    @Override
    public Hashtag getItem(int position) {
        return this.hashtags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setAll or addMatches changes the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused, and its texts and visibility are set again below for the
            // new position.
            view = LayoutInflater.from(this.context).inflate(R.layout.row_autocomplete_hashtag, parent, false);
        }
        Hashtag hashtag = getItem(position);
        ((TextView) view.findViewById(R.id.row_hashtag_textview_tag_name)).setText("#" + hashtag.name);
        TextView count = (TextView) view.findViewById(R.id.row_hashtag_textview_media_count);
        count.setText(hashtag.isRecent
                ? this.context.getString(R.string.recent).toLowerCase()
                : CountFormatter.formatPostCount(this.context.getResources(), hashtag.mediaCount));
        count.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public Filter getFilter() {
        // Only one filter is ever created and kept, so any state it holds lasts across calls to
        // getFilter.
        if (this.filter == null) {
            this.filter = new HashtagQuickCaptureFilter(this);
        }
        return this.filter;
    }
}
