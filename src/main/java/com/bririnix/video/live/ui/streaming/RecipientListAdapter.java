/*
 * Binds invite recipients into rows of a sectioned list, all of one view type. Each bind fills the
 * row from its RecipientItem and dims users who are notifying or not eligible. It also attaches a
 * fresh click listener holding that item and the binding.
 */
package com.bririnix.video.live.ui.streaming;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.account.User;

public final class RecipientListAdapter extends SectionAdapterBase {
    private final RecipientBinding recipientSource;

    public RecipientListAdapter(RecipientBinding recipientBinding) {
        this.recipientSource = recipientBinding;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent, Object item, Object extra) {

        // A new row is inflated only when none is recycled. Its holder is kept in the view's tag,
        // so later binds skip the view lookups.
        if (view == null) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.iglive_recipient_row, parent, false);

            view = viewGroup;
            viewGroup.setTag(new RecipientRowHolder(viewGroup));
        }


        RecipientItem recipientItem = (RecipientItem) item;

        RecipientBinding recipientBinding = recipientSource;
        RecipientRowHolder rowHolder = (RecipientRowHolder) view.getTag();

        User user = recipientItem.user;
        rowHolder.avatar.setUrl(user.profilePicUrl);
        rowHolder.title.setText(user.userId);
        TextSpanUtil.setVerifiedBadge(rowHolder.title, user.isVerified());
        String subtitle;
        // The full name is preferred, with the display name as fallback when the full name is null
        // or empty.
        if (!TextUtils.isEmpty(user.fullName)) {
            subtitle = user.fullName;
        } else {
            subtitle = user.displayName;
        }

        // An ineligible user always shows the unable-to-join text, even when a name is present.
        if (!recipientItem.isGuestEligible()) {
            rowHolder.subtitle.setVisibility(View.VISIBLE);
            rowHolder.subtitle.setText(rowHolder.unableToJoinText);
        } else {
            if (TextUtils.isEmpty(subtitle)) {
                rowHolder.subtitle.setVisibility(View.GONE);
            } else {
                rowHolder.subtitle.setVisibility(View.VISIBLE);
                rowHolder.subtitle.setText(subtitle);
            }
        }

        float alpha;
        // Notifying takes precedence over eligibility: 0.3 for a notifying user, 0.5 for an
        // ineligible one, 1.0 otherwise.
        if (user.isNotifying) {
            alpha = 0.3f;
        } else {

            if (!recipientItem.isGuestEligible()) {
                alpha = 0.5f;
            } else {
                alpha = 1.0f;
            }
        }

        // The image takes an integer alpha, and the cast truncates: 0.3 gives 76, 0.5 gives 127
        // and 1.0 gives 255.
        rowHolder.avatar.setImageAlpha((int) (255 * alpha));
        rowHolder.subtitle.setAlpha(alpha);
        rowHolder.title.setAlpha(alpha);

        rowHolder.checkbox.setChecked(recipientItem.checked);

        // Replaced on each bind, so a recycled row never acts on the item it showed before.
        rowHolder.container.setOnClickListener(new RecipientRowClickListener(user, recipientItem, recipientBinding, rowHolder));
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        adapterPosition.addViewType(0);
    }
}
