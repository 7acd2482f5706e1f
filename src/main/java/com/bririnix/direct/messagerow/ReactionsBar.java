/*
 * Drives the reactions strip under a direct message: the likers' avatars, an empty or filled
 * heart, an optional hint line and, for message types whose policy allows it, a camera entry for a
 * visual reply. The bar's views come from a lazily inflated stub and are looked up on the first
 * bind. bind adds one ReactionsBarData observer to the message's listener list and keeps it in
 * messageObserver, and detach removes it. detach must run before the bar is bound to another
 * message, because bind skips registration while an observer is held. Clicks on the hearts, the
 * avatars and the reply entry go to listener objects built around this bar and the current
 * message.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.message.status.MessagePolicyFactory;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.user.account.User;

import java.util.List;

public final class ReactionsBar {
    // Scaled camera icon, shared by all bars once created
    private static Drawable cameraIcon;

    public View container;
    public LinearLayout reactors;
    public View emptyHeart;
    public View likeHeart;
    public TextView likeMessage;
    private LazyView<TextView> visualReplyEntry;
    /**
     * Observer currently added to a message's listeners; null while the bar is not attached.
     */
    private ReactionsBarData messageObserver;
    /**
     * Stub holding the bar layout; its inflatedView stays null until the first bind inflates it.
     */
    private final LazyView<View> barStub;
    final User user;
    final DirectItemListener itemListener;

    public ReactionsBar(LazyView lazyView, DirectItemListener directItemListener, User user) {
        this.barStub = lazyView;
        this.itemListener = directItemListener;
        this.user = user;
    }

    /**
     * Does nothing when no observer is held, so repeated calls are harmless. The message passed in
     * must be the one bind attached to, because only that message's list holds the observer.
     */
    public static void detach(ReactionsBar reactionsBar, DirectMessage directMessage) {
        if (reactionsBar.messageObserver != null) {
            ReactionsBarData reactionsBarData = reactionsBar.messageObserver;
            directMessage.listeners.remove(reactionsBarData);
            reactionsBar.messageObserver = null;
        }
    }

    /** {@link #detach}, under the name the message rows call. */
    public static void removeReactionsListener(ReactionsBar reactionsBar, DirectMessage directMessage) {
        detach(reactionsBar, directMessage);
    }

    /** {@link #bind}, under the name the message rows call. */
    public static void bindReactions(ReactionsBar reactionsBar, DirectMessage directMessage, User user, boolean alwaysShow, boolean showNux) {
        bind(reactionsBar, directMessage, user, alwaysShow, showNux);
    }

    /**
     * Views are found first, then visibility, avatars and hearts are refreshed, and then the click
     * listeners are replaced so that they capture the current message. The container is shown when
     * alwaysShow is set, when there is a liker, or when showNux is set. For example, alwaysShow
     * false, no likers and showNux false gives GONE (8).
     */
    public static void bind(ReactionsBar reactionsBar, DirectMessage directMessage, User user, boolean alwaysShow, boolean showNux) {
        // Runs on the first bind only: it inflates the stub and caches the child views, which
        // later binds reuse.
        if (!(reactionsBar.barStub.inflatedView != null)) {
            View view = reactionsBar.barStub.getView();
            reactionsBar.container = view.findViewById(R.id.direct_reactions_bar_container);
            reactionsBar.reactors = (LinearLayout) view.findViewById(R.id.reactors);
            reactionsBar.emptyHeart = view.findViewById(R.id.empty_heart);
            reactionsBar.likeHeart = view.findViewById(R.id.like_heart);
            reactionsBar.likeMessage = (TextView) view.findViewById(R.id.like_message);
            reactionsBar.visualReplyEntry = new LazyView<>((ViewStub) view.findViewById(R.id.direct_reactions_bar_visual_reply_entry_stub));
        }
        List<User> list = directMessage.likers;
        boolean visible = true;
        if (!alwaysShow && list.isEmpty() && !showNux) {
            visible = false;
        }
        reactionsBar.container.setVisibility(visible ? 0 : 8);
        // With no likers the old avatars are cleared, so a reused bar doesn't keep another
        // message's reactors.
        if (!list.isEmpty()) {
            ReactorsLayoutHelper.updateReactors(reactionsBar.reactors, null, list);
        } else {
            reactionsBar.reactors.removeAllViews();
        }
        updateHearts(reactionsBar, user, directMessage);
        boolean showDoubleTapNux = false;
        // The double-tap hint needs showNux, an item id, and no likers yet.
        if (showNux && directMessage.itemId != null && directMessage.likers.isEmpty()) {
            showDoubleTapNux = true;
        }
        showLikeMessage(reactionsBar, showDoubleTapNux);
        reactionsBar.emptyHeart.setOnClickListener(new ReactionAddListener(reactionsBar, directMessage));
        reactionsBar.likeHeart.setOnClickListener(new ReactionRemoveListener(reactionsBar, directMessage));
        reactionsBar.reactors.setOnClickListener(new OpenThreadListener(reactionsBar, directMessage));
        // Registers once per attach, and the contains check keeps the list from holding this
        // observer twice.
        if (reactionsBar.messageObserver == null) {
            reactionsBar.messageObserver = new ReactionsBarData(reactionsBar, alwaysShow, user, directMessage);
            ReactionsBarData reactionsBarData = reactionsBar.messageObserver;
            if (!directMessage.listeners.contains(reactionsBarData)) {
                ((List) directMessage.listeners).add(reactionsBarData);
            }
        }
        if (MessagePolicyFactory.instance.getPolicy(directMessage.messageType).supportsVisualReply()) {
            TextView replyEntry = reactionsBar.visualReplyEntry.getView();
            replyEntry.setOnClickListener(new ReplyListener(reactionsBar, directMessage));
            Context context = replyEntry.getContext();
            // The icon is scaled once to a square of the heart height and kept in a static field
            // for every bar. It is built with the resources of the first context that reaches this
            // line.
            if (cameraIcon == null) {
                Resources resources = context.getResources();
                // The cast requires inbox_cell_camera to resolve to a BitmapDrawable.
                cameraIcon = new BitmapDrawable(resources, Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.inbox_cell_camera)).getBitmap(), resources.getDimensionPixelOffset(R.dimen.direct_reactions_heart_height), resources.getDimensionPixelOffset(R.dimen.direct_reactions_heart_height), true));
            }
            replyEntry.setCompoundDrawablesWithIntrinsicBounds(cameraIcon, (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }

    /**
     * Without an item id, both hearts end up hidden, because i stays GONE (8). Otherwise exactly
     * one heart shows: the filled heart if the user is among the likers, and the empty heart (i
     * becomes 0) if not.
     */
    static void updateHearts(ReactionsBar reactionsBar, User user, DirectMessage directMessage) {
        View view;
        int i = 8;
        if (directMessage.itemId == null) {
            reactionsBar.likeHeart.setVisibility(View.GONE);
            view = reactionsBar.emptyHeart;
        } else {
            boolean likedByUser = false;
            List<User> list = directMessage.likers;
            if (!list.isEmpty() && list.contains(user)) {
                likedByUser = true;
            }
            reactionsBar.likeHeart.setVisibility(likedByUser ? 0 : 8);
            view = reactionsBar.emptyHeart;
            if (!likedByUser) {
                i = 0;
            }
        }
        view.setVisibility(i);
    }

    /**
     * Shows the double-tap hint when showNux is true. Otherwise the line is hidden, although its
     * text is still set to the on-like string.
     */
    public static void showLikeMessage(ReactionsBar reactionsBar, boolean showNux) {
        TextView textView = reactionsBar.likeMessage;
        int i = showNux ? R.string.direct_message_like_double_tap_nux : R.string.direct_message_on_like;
        int visibility = 0;
        if (!showNux) {
            visibility = 8;
        }
        textView.setText(i);
        reactionsBar.likeMessage.setVisibility(visibility);
    }
}
