/*
 * Binds a direct message that shares a user profile: the shared user's avatar, username and full
 * name, a grid of the message's images, and the reactions bar. A tap that the expired-message
 * check does not dismiss logs a direct_thread_link_tap event, with the thread id, the thread's
 * recipients and the shared user's pk. It then pushes that user's profile fragment. The reactions
 * listener is detached from the message on recycle.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.direct.fragment.thread.DirectFragment;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.List;

public class ProfileViewHolder extends DirectMessageViewHolder {
    private final UserSession session;

    private final ReactionsBar reactionsBar;

    private final CircularImageView avatarView3;
    private final TextView titleView;
    private final TextView subtitleView;
    /**
     * Fed the message's image list on each bind.
     */
    private final ImageGridBinder profileHolder;

    public ProfileViewHolder(
            View itemView,
            DirectItemListener fragment,
            UserSession session
    ) {
        super(itemView, fragment, session);
        this.session = session;

        avatarView3 = (CircularImageView) itemView.findViewById(R.id.avatar);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        profileHolder = new ImageGridBinder(itemView);
        reactionsBar = new ReactionsBar(
                new LazyView<>((ViewStub) itemView.findViewById(R.id.direct_reactions_bar_stub)),
                this.fragment,
                this.session.user
        );
    }

    @Override
    protected final void bind(ListItem item) {
        ThreadMessageItem messageItem = (ThreadMessageItem) item;
        bindAvatar(messageItem);

        // The content is cast straight to User, so a message with another content type throws
        // ClassCastException.
        User user = (User) messageItem.message.content;
        avatarView3.setUrl(user.profilePicUrl);
        titleView.setText(user.username);
        subtitleView.setText(user.fullName);

        profileHolder.setImages(messageItem.message.images);

        ReactionsBar.bindReactions(
                reactionsBar,
                messageItem.message,
                this.session.user,
                true,
                false);
    }

    @Override
    public final boolean onItemClicked(ThreadMessageItem messageItem) {
        if (!MessageOptionsHelper.dismissIfExpired(messageItem, this.fragment)) {
            User user = (User) messageItem.message.content;
            DirectItemListener itemListener = this.fragment;
            String userId = user.pk;
            DirectFragment directFragment = itemListener.directFragment;
            String threadId = directFragment.threadId;
            List<PendingRecipient> recipients = directFragment.thread.getRecipients();
            // The event gets the thread id, then the thread's recipients, then the tapped user's
            // pk as user_id.
            AnalyticsEvent event = DirectAnalytics.addRecipients(
                    AnalyticsEvent.obtain("direct_thread_link_tap", directFragment).addString("thread_id", threadId),
                    recipients).addString("user_id", userId);
            ForwardingAnalyticsLogger.getInstance().log(event);
            // The profile is pushed onto the back stack of the parent fragment's manager with the
            // PUSH transition.
            BackStackRequest request = new BackStackRequest(directFragment.getParentFragment().getFragmentManager());
            request.fragment = ProfileNavigation.getInstance().createProfileFragment(directFragment.session, userId);
            request.commit(BackStackTransition.PUSH);
        }
        // Returns true even when the message was expired and only dismissed.
        return true;
    }

    @Override
    public final void recycle() {
        // Detaches the bar's listener from the current message, if any, before the base recycle
        // runs.
        if (hasMessageItem()) {
            ReactionsBar.removeReactionsListener(
                    reactionsBar,
                    messageItem.message);
        }
        super.recycle();
    }

    @Override
    protected int getLayoutResId() {
        // Base layout for this row; MyProfileViewHolder overrides it.
        return R.layout.message_content_profile;
    }
}
