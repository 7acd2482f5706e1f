/*
 * Renders a thread message whose content is a Hashtag, with the sender avatar, a "#name" title, a
 * formatted post count, reaction images and a reactions bar. Tapping opens the hashtag unless the
 * message is handled as expired first. On recycle, the reactions listener registered for the bound
 * message is removed before the base class recycles the holder. MyHashtagViewHolder reuses all of
 * this with a different layout.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.CountFormatter;

public class HashtagViewHolder extends DirectMessageViewHolder
{
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageGridBinder reactionsHelper;
    private final UserSession session;
    private final ReactionsBar reactionsBar;
    
    @Override
    protected final void bind(final ListItem listItem) {
        // The casts assume a ThreadMessageItem whose message content is a Hashtag; any other
        // content type fails with a ClassCastException.
        final ThreadMessageItem threadMessageItem = (ThreadMessageItem)listItem;
        this.bindAvatar(threadMessageItem);
        final Hashtag hashtag = (Hashtag)threadMessageItem.message.content;
        this.titleView.setText((CharSequence)("#" + hashtag.name));
        this.subtitleView.setText((CharSequence) CountFormatter.formatPostCount(this.itemView.getContext().getResources(), hashtag.mediaCount));
        this.reactionsHelper.setImages(threadMessageItem.message.reactions);
        ReactionsBar.bindReactions(this.reactionsBar, threadMessageItem.message, this.session.user, true, false);
    }
    
    @Override
    public final boolean onItemClicked(final ThreadMessageItem threadMessageItem) {
        // Always reports the click as handled; the hashtag is opened only when dismissIfExpired
        // returns false.
        if (!MessageOptionsHelper.dismissIfExpired(threadMessageItem, this.fragment)) {
            this.fragment.openHashtag(((Hashtag)threadMessageItem.message.content).name);
        }
        return true;
    }
    
    @Override
    public final void recycle() {
        // Removal is keyed to the message currently held, so it runs only when one is bound and
        // before super.recycle.
        if (this.hasMessageItem()) {
            ReactionsBar.removeReactionsListener(this.reactionsBar, this.messageItem.message);
        }
        super.recycle();
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_hashtag;
    }
    
    public HashtagViewHolder(final View view, final DirectItemListener directItemListener, final UserSession session) {
        super(view, directItemListener, session);
        this.titleView = (TextView)view.findViewById(R.id.title);
        this.subtitleView = (TextView)view.findViewById(R.id.subtitle);
        this.reactionsHelper = new ImageGridBinder(view);
        this.session = session;
        // this.fragment is set by the base constructor, so the bar can only be built after
        // super(...). The reactions-bar stub is wrapped in a LazyView instead of being looked up
        // as a plain view.
        this.reactionsBar = new ReactionsBar(new LazyView<View>((ViewStub)view.findViewById(R.id.direct_reactions_bar_stub)), this.fragment, this.session.user);
    }
}
