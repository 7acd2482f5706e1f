/*
 * Renders a reel item's poll result as a single row: a vote count and a label for each of the
 * first two options. Every model produces one row of one view type, and the row's views are cached
 * in a PollResultHolder tag.
 */
package com.bririnix.reels.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.poll.PollOption;
import com.bririnix.reels.tray.PollVoters;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

import java.util.List;
import java.util.Locale;

public final class PollResultAdapter extends SectionAdapterBase {
    private final UserSession session;
    private final Context context;

    public PollResultAdapter(Context context, UserSession session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object model, Object state) {
        View view = convertView;
        if(convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.reel_dashboard_poll_result, parent, false);
            view.setTag(new PollResultHolder(view));
        }

        PollResultHolder holder = (PollResultHolder)view.getTag();
        ReelItem item = (ReelItem)model;
        // Counts are looked up for this session. Indexes 0 and 1 pair with options 0 and 1, so the
        // poll needs at least two of each, or an index out of range throws.
        int[] counts = PollVoters.getVoteCounts(this.session, PollVoters.getPoll(item));
        holder.firstTally.setText(String.valueOf(counts[0]));
        holder.secondTally.setText(String.valueOf(counts[1]));
        List<PollOption> options = PollVoters.getPoll(item).options;
        PollOption first = options.get(0);
        PollOption second = options.get(1);
        Resources resources = holder.firstOption.getResources();
        Locale locale = LocaleUtils.getCurrentLocale();
        // The label is the formatted resource string, lowercased in the current locale, with
        // newlines turned into spaces and the ends trimmed. For example, "Yes\nPlease " becomes
        // "yes please".
        holder.firstOption.setText(resources.getString(R.string.reel_dashboard_poll_result_option_tally_label, first.text).toLowerCase(locale).replace('\n', ' ').trim());
        holder.secondOption.setText(resources.getString(R.string.reel_dashboard_poll_result_option_tally_label, second.text).toLowerCase(locale).replace('\n', ' ').trim());
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object model, Object state) {
        // Each model adds one row of type 0, the only view type.
        position.addRowType(0);
    }
}
