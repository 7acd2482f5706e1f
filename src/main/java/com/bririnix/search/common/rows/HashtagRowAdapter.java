/*
 * Binds a Hashtag row object into a list row for a section-based adapter that has a single view
 * type. A newly inflated view gets a Holder stored in its tag, and a recycled view reuses it. Each
 * bind sets the texts and attaches fresh click listeners that capture that hashtag and the
 * position taken from the PlaceRowState passed in as state.
 */
package com.bririnix.search.common.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.search.common.model.PlaceRowState;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.util.CountFormatter;

/**
 * The hashtag row of the search lists: "#name" over the post count; a tap or long press goes to
 * the listener with the row's position.
 */
public final class HashtagRowAdapter extends SectionAdapterBase {
    /** Hears taps on hashtag rows; onHashtagLongClick returns whether the press was handled. */
    public interface Listener {
        void onHashtagClick(Hashtag hashtag, int position);

        boolean onHashtagLongClick(Hashtag hashtag);
    }

    /** The views of one row, kept in its tag. */
    static final class Holder {
        TextView tagName;
        TextView mediaCount;
    }

    private final Context context;
    private final Listener listener;

    public HashtagRowAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object row, Object state) {
        // With only one view type, every row gets type 0, which must stay below getViewTypeCount.
        position.setPosition(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, Object row, Object state) {
        View view = convertView;
        // Views are inflated and their Holder made only when there is no recycled view; a recycled
        // view already carries its Holder in its tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_autocomplete_hashtag, parent, false);
            Holder holder = new Holder();
            holder.tagName = (TextView) view.findViewById(R.id.row_hashtag_textview_tag_name);
            holder.mediaCount = (TextView) view.findViewById(R.id.row_hashtag_textview_media_count);
            view.setTag(holder);
        }
        final Hashtag hashtag = (Hashtag) row;
        // The state object must be a PlaceRowState, or this cast throws.
        final int rowPosition = ((PlaceRowState) state).position;
        Holder holder = (Holder) view.getTag();
        holder.tagName.setText("#" + hashtag.name);
        holder.mediaCount.setText(CountFormatter.formatPostCount(this.context.getResources(), hashtag.mediaCount));
        // Listeners are replaced on every bind, so a recycled view reports the hashtag it now
        // shows and not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHashtagClick(hashtag, rowPosition);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // If the listener returns false, the press is not consumed, and Android can still
                // run the tap listener when the press ends.
                return listener.onHashtagLongClick(hashtag);
            }
        });
        return view;
    }
}
