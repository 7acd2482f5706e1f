/*
 * Binds one viewer row: avatar, names, verified badge, invite controls, hide and unhide buttons,
 * and fading. Every row uses a single view type, and the holder is stored as the view tag so
 * recycled views skip inflation. What a row offers depends on the guest eligibility settings, on
 * selection mode, and on whether the viewer can join, can be hidden or is notifying.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.GuestLimit;
import com.bririnix.video.live.model.ViewerRowModel;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.account.User;

public final class ViewerRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final ViewersListController listener;
    private final GuestEligibility liveSettings;
    boolean isSelectionMode;

    public ViewerRowAdapter(Context context, ViewersListController listener, GuestEligibility liveSettings) {
        this.context = context;
        this.listener = listener;
        this.liveSettings = liveSettings;
    }

    @Override
    public final View getView(int i, View recycledView, ViewGroup parent, Object model, Object holderPtr) {
        View view;
        // A new view is inflated without attaching to parent and gets its ViewerRowHolder as its
        // tag. A recycled view is expected to carry such a tag already.
        if (recycledView == null) {
            ViewGroup rowView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.row_reel_viewer,
                    parent, false);
            view = rowView;
            rowView.setTag(new ViewerRowHolder(rowView));
        } else {
            view = recycledView;
        }

        ViewerRowHolder holder = (ViewerRowHolder)view.getTag();

        final ViewersListController controller = listener;
        ViewerRowModel viewModel = (ViewerRowModel)model;

        final GuestEligibility settings = liveSettings;
        final boolean isSelection = isSelectionMode;

        final User user = viewModel.user;
        holder.avatar.setUrl(user.profilePicUrl);

        String name;
        // The second line falls back to displayName when fullName is empty, and is hidden when
        // both are empty.
        if (!TextUtils.isEmpty(user.fullName)) {
            name = user.fullName;
        } else {
            name = user.displayName;
        }

        // In selection mode, a viewer who cannot join gets the unable-to-join text instead of a
        // name.
        if (isSelection && !viewModel.canJoin()) {
            holder.dualTitle.setVisibility(View.VISIBLE);
            holder.dualTitle.setText(holder.unableToJoinText);
        } else {
            if (TextUtils.isEmpty(name)) {
                holder.dualTitle.setVisibility(View.GONE);
            } else {
                holder.dualTitle.setVisibility(View.VISIBLE);
                holder.dualTitle.setText(name);
            }
        }

        holder.title.setText(user.userId);
        TextSpanUtil.setVerifiedBadge(holder.title, user.isVerified());

        // Invite checkbox state is only refreshed in selection mode
        if (settings.isAllowed(1) && isSelection) {
            holder.inviteCheckbox.setVisibility(viewModel.selected ? View.VISIBLE : View.GONE);
            // The listener is removed before setChecked so that restoring the bound state does not
            // fire the earlier listener as if the user had toggled it.
            holder.inviteCheckbox.setOnCheckedChangeListener(null);
            holder.inviteCheckbox.setChecked(viewModel.selected);
        }

        // A fresh listener is attached on every bind, so a recycled row reports changes for the
        // user it now shows.
        holder.inviteCheckbox.setOnCheckedChangeListener(new InviteCheckboxListener(controller, user));

        holder.hideButton.setOnClickListener(new ViewerAvatarClickListener(controller, user));
        holder.unhideButton.setOnClickListener(new ViewerNameClickListener(controller, user));

        // Tap handling is set only when the guest limit is BROADCASTER. With the single-tap
        // experiment on, an invite button appears for allowed, joinable, non-notifying viewers;
        // otherwise the whole row becomes the click target.
        if (settings.getGuestLimit() == GuestLimit.BROADCASTER) {
            if (AccessExperiments.liveViewerSingleTapInviteEnabled.getValue().booleanValue()) {
                if (settings.isAllowed(1) && viewModel.canJoin() && !user.isNotifying) {
                    holder.inviteStub.getView().setVisibility(View.VISIBLE);
                    holder.inviteStub.getView().setOnClickListener(new InviteClickListener(controller, user));
                } else if (holder.inviteStub.inflatedView != null) {
                    holder.inviteStub.getView().setVisibility(View.GONE);
                }
            } else {
                holder.container.setOnClickListener(new RowCheckClickListener(controller, user, settings, viewModel, holder));
            }
        }

        // Notifying viewers show unhide at 0.3 alpha, and viewers who cannot join during selection
        // show at 0.5. Everyone else shows at full opacity, and hide appears only where canHide
        // allows.
        if (user.isNotifying) {
            holder.hideButton.setVisibility(View.GONE);
            holder.unhideButton.setVisibility(View.VISIBLE);
            ViewerRowAnimator.setRowAlpha(holder, 0.3f);
        } else if (isSelection && !viewModel.canJoin()) {
            holder.hideButton.setVisibility(viewModel.canHide() ? View.VISIBLE : View.GONE);
            holder.unhideButton.setVisibility(View.GONE);
            ViewerRowAnimator.setRowAlpha(holder, 0.5f);
        } else {
            holder.hideButton.setVisibility(viewModel.canHide() ? View.VISIBLE : View.GONE);
            holder.unhideButton.setVisibility(View.GONE);
            ViewerRowAnimator.setRowAlpha(holder, 1.0f);
        }

        Object[] objArr = new Object[1];
        // The hide button's accessibility description is formatted with the viewer's display name.
        objArr[0] = viewModel.user.getDisplayName();

        holder.hideButton.setContentDescription(holder.hideButton.getContext().getResources()
                .getString(R.string.row_viewer_hide_button_description, objArr));

        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object viewModel, Object holder) {
        // Must agree with getViewTypeCount: one type, numbered 0.
        position.addViewType(0);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
