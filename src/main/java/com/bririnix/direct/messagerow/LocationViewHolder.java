/*
 * Shows a shared location in a direct thread. bind fills the venue name, the optional address, the
 * message's images and its reactions. A tap logs a link-tap event and opens the location's page.
 * recycle detaches the reactions bar from the bound message before the base recycle runs.
 */
package com.bririnix.direct.messagerow;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;

import java.util.List;

public class LocationViewHolder extends DirectMessageViewHolder {
    private final TextView subtitleView;
    private final TextView titleView;
    private final ReactionsBar reactionsBar;
    private final ImageGridBinder senderAvatar;
    private final UserSession session;

    public LocationViewHolder(View view, DirectItemListener directItemListener, UserSession userSession) {
        super(view, directItemListener, userSession);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.senderAvatar = new ImageGridBinder(view);
        this.session = userSession;
        // The reactions bar wraps a lazily inflated stub and is given the fragment and the
        // session's user.
        this.reactionsBar = new ReactionsBar(new LazyView<>((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), this.fragment, this.session.user);
    }

    @Override
    public final boolean onItemClicked(ThreadMessageItem threadMessageItem) {
        // When the helper reports the message expired, the tap is consumed without navigating.
        if (MessageOptionsHelper.dismissIfExpired(threadMessageItem, this.fragment)) {
            return true;
        }
        Venue venue = (Venue) threadMessageItem.message.content;
        DirectItemListener directItemListener = this.fragment;
        String locationId = venue.id;
        ThreadFragment threadFragment = directItemListener.threadFragment;
        String threadId = threadFragment.threadId;
        List<PendingRecipient> recipients = threadFragment.thread.getRecipients();
        // The event is built with the thread id, extended with the thread's recipients by
        // DirectAnalytics, then given the venue id as location_id.
        AnalyticsLogger.getInstance().log(DirectAnalytics.addRecipients(AnalyticsEvent.create("direct_thread_link_tap", threadFragment).addString("thread_id", threadId), recipients).addString("location_id", locationId));
        // The location fragment is pushed onto the back stack of the thread fragment's parent
        // fragment manager, not the thread fragment's own.
        BackStackRequest backStackRequest = new BackStackRequest(threadFragment.getParentFragment().getFragmentManager());
        backStackRequest.fragment = ExploreHost.instance.getFragmentFactory().newLocationFragment(locationId, false, null);
        backStackRequest.commit(BackStackTransition.PUSH);
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_location;
    }

    @Override
    protected final void bind(ListItem listItem) {
        ThreadMessageItem threadMessageItem = (ThreadMessageItem) listItem;
        bindAvatar(threadMessageItem);
        Venue venue = (Venue) this.messageItem.message.content;
        this.titleView.setText(venue.name);
        // An empty or null address hides the subtitle; when an address is present the subtitle is
        // shown again explicitly, since a reused holder may have hidden it.
        if (TextUtils.isEmpty(venue.address)) {
            this.subtitleView.setVisibility(View.GONE);
        } else {
            this.subtitleView.setText(venue.address);
            this.subtitleView.setVisibility(View.VISIBLE);
        }
        this.senderAvatar.setImages(this.messageItem.message.images);
        ReactionsBar.bindReactions(this.reactionsBar, threadMessageItem.message, this.session.user, true, false);
    }

    @Override
    public final void recycle() {
        // The guard skips holders with no message, and the listener removal runs ahead of
        // super.recycle.
        if (hasMessageItem()) {
            ReactionsBar.removeReactionsListener(this.reactionsBar, this.messageItem.message);
        }
        super.recycle();
    }
}
