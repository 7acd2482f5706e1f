/*
 * Handles taps on an invite recipient row. A tap on an eligible, non-notifying user toggles a
 * single selection, clears the search and logs the tap. A tap on an ineligible user only logs a
 * declined tap, and a notifying but eligible user gets no action.
 */
package com.bririnix.video.live.ui.streaming;

import android.text.TextUtils;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.user.account.User;

final class RecipientRowClickListener implements View.OnClickListener {

    final User user;
    final RecipientItem item;
    final RecipientBinding source;
    final RecipientRowHolder holder;

    RecipientRowClickListener(User user, RecipientItem item, RecipientBinding source, RecipientRowHolder holder) {
        this.user = user;
        this.item = item;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The id returned by this opening trace call is passed to the closing call at the end,
        // which every branch reaches.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -65460562);
        if (!this.user.isNotifying && this.item.isGuestEligible()) {
            RecipientBinding recipientBinding = this.source;
            User user = this.user;
            int position = item.position;
            InviteListAdapter adapter = recipientBinding.list;
            // Only one recipient can be selected at a time
            if (adapter.checkedUsers.contains(user)) {
                adapter.checkedUsers.remove(user);
            } else {
                adapter.checkedUsers.clear();
                adapter.checkedUsers.add(user);
            }
            // rowCount is overwritten with this row's position on every such tap, including one
            // that deselects.
            adapter.rowCount = position;
            LiveBroadcastFragment host = recipientBinding.host;
            if (!TextUtils.isEmpty(host.searchBox.getSearchString())) {
                // A pick made while a search is showing is also kept in the fragment's
                // selectedUsers before the search is cleared below.
                LiveBroadcastFragment.selectionOf(host).selectedUsers.add(user);
            }
            LiveBroadcastFragment.selectionOf(host).setChanged(true);
            host.searchBar.searchText.setText("");
            LiveBroadcastFragment.clearSearch(host);
            // A position equal to SectionKind.REQUESTS is logged as the requests section.
            EntryPoint entryPoint = position == SectionKind.REQUESTS ? EntryPoint.INVITE_SCREEN_REQUESTS_SECTION : EntryPoint.INVITE_SCREEN;
            host.inviteLogger.logTap(entryPoint, user.pk, true);
            // The checkbox is set from the old checked value before the item flips, so both end up
            // holding the same new value.
            this.holder.checkbox.setChecked(!this.item.checked);
            RecipientItem recipientItem = this.item;
            recipientItem.checked = !recipientItem.checked;
        } else if (!this.item.isGuestEligible()) {
            RecipientBinding recipientBinding = this.source;
            User ineligibleUser = this.user;
            int position = this.item.position;
            // Uses the same section rule as above, but logs the tap with false.
            EntryPoint entryPoint = position == SectionKind.REQUESTS ? EntryPoint.INVITE_SCREEN_REQUESTS_SECTION : EntryPoint.INVITE_SCREEN;
            recipientBinding.host.inviteLogger.logTap(entryPoint, ineligibleUser.pk, false);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1803438446, traceId);
    }
}
