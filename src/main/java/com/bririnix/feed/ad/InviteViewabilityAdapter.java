/*
 * Decides when a card counts as viewable. It turns impression start and end callbacks into timed
 * entries in the viewable listener's map, keyed by contact id.
 */
package com.bririnix.feed.ad;

import android.support.v7.widget.RecyclerView;

import com.bririnix.feed.tracking.ViewVisibilityUtil;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.dalnera.contacts.model.FacebookContact;

public final class InviteViewabilityAdapter extends EndlessAdapter {
    private final InviteCardAdapter adapter;
    private final RecyclerView recyclerView;
    private final SuggestedInvitesViewableListener viewableListener;

    public InviteViewabilityAdapter(RecyclerView recyclerView, InviteCardAdapter adapter, SuggestedInvitesViewableListener viewableListener) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.viewableListener = viewableListener;
    }

    @Override
    public final Class<FacebookContact> getItemClass() {
        return FacebookContact.class;
    }

    @Override
    public final void bindItem(BindableHolder holder, int index) {
        FacebookContact contact = this.adapter.getContact(index);
        // Binds only if the contact exists, the whole pager passes isVisible at 0.75 and the
        // card's view at this index passes at 0.5; otherwise the card is not tracked on this pass.
        if (contact != null && ViewVisibilityUtil.isVisible(this.recyclerView, 0.75) && ViewVisibilityUtil.isVisible(this.recyclerView.getLayoutManager().findViewByPosition(index), 0.5)) {
            holder.bind(contact.id, contact, index);
        }
    }

    @Override
    public final void onImpressionEnd(Object item) {
        // Removes the entry and logs how long the card was viewable.
        SuggestedInvitesViewableListener.recordImpression(this.viewableListener, ((FacebookContact) item).id, true);
    }

    @Override
    public final void onImpression(Object item, int index) {
        FacebookContact contact = (FacebookContact) item;
        // Starts timing now; a second start for the same id replaces the earlier entry and its
        // start time.
        this.viewableListener.viewableInfo.put(contact.id, new ImpressionInfo(this.viewableListener, index, System.currentTimeMillis()));
    }
}
