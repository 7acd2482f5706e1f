/*
 * Lets the ImpressionController read carousel items by index, resolving each one to the contact
 * the card adapter currently holds.
 */
package com.bririnix.feed.ad;

import com.bririnix.feed.impression.ItemAccessor;

final class InviteItemProvider implements ItemAccessor {
    final InviteCardAdapter adapter;
    final SuggestedInvitesScrollListener owner;

    InviteItemProvider(SuggestedInvitesScrollListener owner, InviteCardAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final Class getItemClass(Object item) {
        // Reports the runtime class of whatever item getItem returned.
        return item.getClass();
    }

    @Override
    public final Object getItem(int index) {
        return this.adapter.getContact(index);
    }
}
