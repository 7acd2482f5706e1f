/*
 * Toggles one recipient in the visual recipient picker's selection when its row is tapped, with
 * the checkbox's current state deciding the direction. A select is refused with an alert when
 * DirectPageLimit reports the selection size is not under its limit. Otherwise the fragment's
 * selectedRecipients, analytics, selection callback and adapter are updated, and then the row's
 * item and checkbox follow.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.core.DirectPageLimit;
import com.bririnix.direct.fragment.visual.VisualRecipientPickerFragment;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.Collections;

final class SelectableUserClickListener implements View.OnClickListener {
    final SelectableUserViewHolder holder;
    final VisualRecipientPickerFragment fragment;
    final RecipientItem item;

    SelectableUserClickListener(SelectableUserViewHolder holder, VisualRecipientPickerFragment fragment, RecipientItem item) {
        this.holder = holder;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        boolean shouldSelect = true;
        int traceTag = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 184056163);
        if (this.holder.checkBox.get().isChecked()) {
            shouldSelect = false;
        }
        VisualRecipientPickerFragment fragment = this.fragment;
        PendingRecipient recipient = this.item.recipient;
        boolean isValid = true;
        // The recipient's position in the fragment's list is logged with the event; indexOf gives
        // -1 if the recipient is absent.
        int index = fragment.recipientList.recipients.indexOf(recipient);
        if (shouldSelect) {
            // The check uses the size before adding, so the limit is tested against the current
            // count.
            if (!DirectPageLimit.isUnderLimit(fragment.selectedRecipients.size())) {
                AnalyticsEvent event = AnalyticsEvent.obtain("direct_compose_too_many_recipients_alert", fragment);
                ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                DialogBuilder titledBuilder = new DialogBuilder(fragment.getContext())
                        .setTitle(R.string.direct_max_recipients_reached_title);
                DialogBuilder messageBuilder = titledBuilder.setMessage(titledBuilder.context.getText(R.string.direct_group_max_size));
                messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.ok), null).create().show();
                // A refused select leaves the selection, the item and the checkbox as they were.
                isValid = false;
            } else {
                fragment.selectedRecipients.add(recipient);
                DirectAnalytics.logRecipientEvent(fragment, "direct_compose_select_recipient", index, null, Collections.singletonList(recipient), null, null);
                VisualRecipientPickerFragment.onSelectionChanged(fragment);
                fragment.adapter.refresh();
            }
        } else {
            fragment.selectedRecipients.remove(recipient);
            // Unlike the select event, the unselect event is logged with "recipient_list" as an
            // extra argument.
            DirectAnalytics.logRecipientEvent(fragment, "direct_compose_unselect_recipient", index, null, Collections.singletonList(recipient), "recipient_list", null);
            VisualRecipientPickerFragment.onSelectionChanged(fragment);
            fragment.adapter.refresh();
        }
        // Only an accepted change updates item.selected and the checkbox, which keeps them in step
        // with selectedRecipients.
        if (isValid) {
            this.item.selected = shouldSelect;
            this.holder.checkBox.get().setChecked(shouldSelect);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1477174834, traceTag);
    }
}
