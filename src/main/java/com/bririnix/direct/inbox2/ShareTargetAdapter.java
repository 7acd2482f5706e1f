/*
 * Renders a share target as an inbox-style row with the target's name, a digest of recipient
 * names, one or two avatars and a camera cell; the timestamp and mute icon are hidden. Clicks on
 * the row and on the camera cell go to listeners that get the fragment, the target and the source
 * string, and the row listener also gets the index from the state. For the inbox_suggestion
 * source, the first bind of each target logs one impression, tracked in the fragment's
 * suggestionImpressions set.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.inbox.DirectInboxFragment;
import com.bririnix.direct.inbox.cell.InboxCellHelper;
import com.bririnix.direct.inbox.cell.InboxRowViewHolder;
import com.bririnix.direct.inbox.cell.InboxSuggestionClickListener;
import com.bririnix.direct.inbox.cell.ShareTargetClickListener;
import com.bririnix.direct.messaging.TextViewUtil;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.util.direct.DirectTitleUtil;

import java.util.Collections;

public final class ShareTargetAdapter extends SectionAdapterBase {
    private final Context context;
    private final DirectInboxFragment fragment;
    private final boolean preferFullnames;
    private final UserSession userSession;
    /**
     * Tells the listeners and analytics where the row is shown; only inbox_suggestion turns on
     * impression logging.
     */
    private final String source;

    public ShareTargetAdapter(Context context, DirectInboxFragment fragment, UserSession session, String source) {
        this.context = context;
        this.fragment = fragment;
        this.userSession = session;
        this.source = source;
        // Read from the theme once, defaulting to false.
        this.preferFullnames = ThemeUtils.getBoolean(this.context, R.attr.directPreferFullnames, false);
    }

    @Override
    public final int getViewTypeCount() { return 1; }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object data, Object state) {
        position.addRowType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object data, Object state) {
        if (convertView == null) {
            // Inflated only when no view is recycled, with the holder kept as the tag.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.direct_inbox_row_layout, parent, false);
            convertView.setTag(new InboxRowViewHolder(convertView));
        }
        InboxRowViewHolder holder = (InboxRowViewHolder) convertView.getTag();

        DirectShareTarget target = (DirectShareTarget) data;
        // The state must be an Integer index, as both DirectInboxAdapter and ThreadManager supply;
        // anything else fails the cast.
        int sectionPos = (Integer) state;
        UserSession author = this.userSession;
        DirectInboxFragment fg = this.fragment;
        String sourceView = this.source;
        boolean preferFullnames = this.preferFullnames;
        Context context = holder.rowContainer.getContext();
        int rowBg = ContextCompat.getColor(context, R.color.grey_9);


        // Typeface and color are reset on every bind, so a recycled row does not keep an earlier
        // row's styling.
        holder.usernameView.setTypeface(null);
        TextView textView = holder.usernameView;
        textView.setTextColor(rowBg);

        GB.NameChatsColor(textView, rowBg);

        // The verified mark applies only to a target with one verified recipient; groups never
        // show it.
        TextViewUtil.setMessageText(holder.usernameView, target.name, target.recipients.size() == 1 && target.recipients.get(0).isVerified());
        holder.timestampView.setVisibility(View.GONE);
        holder.muteIcon.setVisibility(View.GONE);


        // A single recipient inverts the full-name preference
        holder.digestView.setText(DirectTitleUtil.getDisplayTitle(context, Collections.unmodifiableList(target.recipients), author.user, target.recipients.size() > 1 ? preferFullnames : !preferFullnames));
        GB.subtitleSuggestionsChatsColor(holder.digestView);

        // Compound drawables are cleared on each bind for the same recycling reason.
        holder.digestView.setCompoundDrawables(null, null, null, null);
        Pair<String, String> pair = InboxCellHelper.buildRecipientPair(author.user, Collections.unmodifiableList(target.recipients), null);
        // Groups get both avatar URLs from the pair, while a single target gets only the first.
        if (target.isGroup()) {
            holder.avatarView.setUrls(pair.first, pair.second, null);
        } else {
            holder.avatarView.setUrl(pair.first, null);
        }

        // The gradient spinner is off and inactive on every row here.
        holder.avatarView.setGradientSpinnerVisible(false);
        holder.avatarView.setGradientSpinnerActivated(false);
        final ViewGroup rowContainer = holder.rowContainer;
        rowContainer.setOnClickListener(new InboxSuggestionClickListener(fg, sectionPos, target, sourceView));
        GB.BGChatsColor(context, rowContainer);
        InboxCellHelper.addCameraCell(context, holder.replyButtonStub, holder.inboxOptionStub, false, new ShareTargetClickListener(fg, target, sourceView));
        // add returns false for a target already in the set, so binding the same row again does
        // not log again; this depends on how DirectShareTarget defines equality.
        if (sourceView.equals("inbox_suggestion") && fg.suggestionImpressions.add(target)) {
            DirectAnalytics.logShareTargetEvent(target, "direct_suggested_thread_impression", fg);
        }

        return convertView;
    }
}
