package com.bririnix.direct.inbox2;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.sharesheet.DirectReshareSheetFragment;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.bririnix.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The reshare sheet's list: a confirmation row once the post was also added to the viewer's story,
 * then the targets the sheet shows (a tap selects or unselects one), then a spinner while targets
 * load.
 */
public final class ShareSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_STORY = 0;
    private static final int TYPE_TARGET = 1;
    private static final int TYPE_LOADING = 2;

    /** The targets picked so far, in the order they were picked. */
    public final LinkedHashSet<DirectShareTarget> selectedTargets = new LinkedHashSet<>();
    /** The rows the sheet shows, filled by the sheet. */
    public final List<DirectShareTarget> displayedTargets = new ArrayList<>();
    public boolean loading;
    public boolean loadingMore;
    public String query;
    /** Which story the post was added to, once reelShareCompleted. */
    public RecipientListMode listMode = RecipientListMode.DEFAULT;
    public boolean reelShareCompleted;

    private final User viewer;
    private final boolean preferFullNames;
    private final DirectReshareSheetFragment sheet;
    private final boolean canChainStories;

    public ShareSheetAdapter(UserSession userSession, boolean preferFullNames, DirectReshareSheetFragment sheet, boolean isLiveStory, boolean canChainStories, boolean forceCheckbox) {
        this.viewer = userSession.user;
        this.preferFullNames = preferFullNames;
        this.sheet = sheet;
        this.canChainStories = canChainStories;
    }

    private boolean hasStoryRow() {
        return this.canChainStories && this.reelShareCompleted;
    }

    private boolean hasLoadingRow() {
        return this.loadingMore || (this.loading && this.displayedTargets.isEmpty());
    }

    @Override
    public final int getItemCount() {
        return (hasStoryRow() ? 1 : 0) + this.displayedTargets.size() + (hasLoadingRow() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (hasStoryRow()) {
            if (position == 0) {
                return TYPE_STORY;
            }
            position--;
        }
        return position < this.displayedTargets.size() ? TYPE_TARGET : TYPE_LOADING;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TARGET) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_share_sheet_target_row, parent, false);
        } else if (viewType == TYPE_STORY) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            view = text;
        } else {
            view = new ProgressBar(parent.getContext());
        }
        if (viewType != TYPE_TARGET) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_STORY) {
            ((TextView) holder.itemView).setText(this.listMode == RecipientListMode.FAVORITES ? R.string.reel_media_added_to_close_friends : R.string.reel_media_added_to_story);
            return;
        }
        if (viewType != TYPE_TARGET) {
            return;
        }
        final DirectShareTarget target = this.displayedTargets.get(hasStoryRow() ? position - 1 : position);
        View row = holder.itemView;
        PendingRecipient first = target.recipients.isEmpty() ? null : target.recipients.get(0);
        ((CircularImageView) row.findViewById(R.id.avatar)).setUrl(first != null ? first.profilePicUrl : this.viewer.profilePicUrl);
        String title = target.name;
        String subtitle = null;
        if (!target.isGroup() && first != null) {
            boolean fullNameFirst = this.preferFullNames && !TextUtils.isEmpty(first.fullName);
            title = fullNameFirst ? first.fullName : first.username;
            subtitle = fullNameFirst ? first.username : first.fullName;
        }
        ((TextView) row.findViewById(R.id.title)).setText(title);
        TextView subtitleView = (TextView) row.findViewById(R.id.subtitle);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        ((CheckBox) row.findViewById(R.id.checkbox)).setChecked(this.selectedTargets.contains(target));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTargetSelected(target, !ShareSheetAdapter.this.selectedTargets.contains(target));
                DirectReshareSheetFragment.updateActionButton(ShareSheetAdapter.this.sheet);
            }
        });
        this.sheet.onTargetImpression(target);
    }

    public final void setTargetSelected(DirectShareTarget target, boolean selected) {
        if (selected) {
            this.selectedTargets.add(target);
        } else {
            this.selectedTargets.remove(target);
        }
        notifyDataSetChanged();
    }
}
