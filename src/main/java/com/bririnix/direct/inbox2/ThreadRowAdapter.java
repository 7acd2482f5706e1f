/*
 * Binds one inbox thread row per model, with the DirectThread as data and a ThreadRowState as
 * extra. Settings fixed at construction are combined with the per-row state in one
 * InboxRowBinder.bind call. Those settings are presence, the mute icon, the unseen dot and the
 * full-name preference.
 */
package com.bririnix.direct.inbox2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.inbox.cell.InboxCellCallbacks;
import com.bririnix.direct.inbox.cell.InboxRowBinder;
import com.bririnix.direct.inbox.cell.InboxRowViewHolder;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.theme.ThemeUtils;

public final class ThreadRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final InboxCellCallbacks callbacks;
    private final UserSession userSession;
    private final boolean presenceEnabled;
    private final boolean showMuteIcon;
    private final boolean showUnseenDot;
    private final boolean preferFullnames;

    public ThreadRowAdapter(Context context, InboxCellCallbacks inboxCellCallbacks, UserSession userSession, boolean presencEnable, boolean showMuteIcon) {
        this.context = context;
        this.callbacks = inboxCellCallbacks;
        this.userSession = userSession;
        this.presenceEnabled = presencEnable;
        this.showMuteIcon = showMuteIcon;
        // Theme flags are read once; the unseen dot defaults to true and full names to false.
        this.showUnseenDot = ThemeUtils.getBoolean(this.context, R.attr.directInboxUnseenDotEnabled, true);
        this.preferFullnames = ThemeUtils.getBoolean(this.context, R.attr.directPreferFullnames, false);
    }

    @Override
    public final int getViewTypeCount() { return 1; }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object data, Object extra) {
        position.addRowType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object data, Object extra) {
        // The parent is passed to GB.BGChatsColor only when a new view is made, before
        // InboxRowBinder.createView builds it.
        if (convertView == null) {
            GB.BGChatsColor(this.context, parent);
            convertView = InboxRowBinder.createView(this.context, parent);
        }
        // The extra must be a ThreadRowState, as DirectInboxAdapter passes. The position handed to
        // the binder is the thread's index from that state, not this method's list position.
        ThreadRowState object = (ThreadRowState) extra;
        InboxRowBinder.bind(this.context, object.position, (InboxRowViewHolder) convertView.getTag(), (DirectThread) data, this.callbacks, object.avatarSpinner, object.participants, this.presenceEnabled, object.showMuteIcon, object.showStarIcon, false, this.preferFullnames, object.showOptions, this.showUnseenDot, this.showMuteIcon, false, object.selected, object.scrollEvent, this.userSession);

        return convertView;
    }
}
