/*
 * Holds the views of one inbox row, found once and only inside row_inbox_container. Views that are
 * always present are stored as plain references. Optional parts are kept as ViewStubs wrapped in
 * LazyView: social context, direct action toggle, unread badge, inbox option and reply button. The
 * click and long-click listeners in this package read avatarView from the holder to get both the
 * screen rectangle and the view for SpinnerAvatarListener. boundThreadId is the only non-final
 * field and the constructor leaves it null.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

public final class InboxRowViewHolder
{
  /**
   * Used by AvatarClickListener, RowClickListener and RowLongClickListener as the source of the
   * rectangle passed with each thread callback.
   */
  public final GradientSpinnerAvatarView avatarView;
  public final TextView digestView;
  final LazyView<View> directActionStub;
  public final LazyView<FrameLayout> inboxOptionStub;
  public final ImageView muteIcon;
  final View optionsContainer;
  public final LazyView<FrameLayout> replyButtonStub;
  public final ViewGroup rowContainer;
  public final TextView timestampView;
  final LazyView<TextView> socialContextStub;
  final ImageView starIcon;
  /**
   * Not assigned here, so it stays null until other code sets it; it is the holder's only mutable
   * field.
   */
  String boundThreadId;
  final LazyView<View> unreadBadgeContainer;
  public final TextView usernameView;
  final View usernameDigestContainer;
  
  /**
   * view must contain row_inbox_container; otherwise every following lookup throws
   * NullPointerException.
   */
  public InboxRowViewHolder(View view)
  {
    rowContainer = ((ViewGroup)view.findViewById(R.id.row_inbox_container));
    // Every lookup from here on searches rowContainer rather than the outer view, so these ids
    // must sit beneath the row container in the layout.
    avatarView = ((GradientSpinnerAvatarView)rowContainer.findViewById(R.id.avatar_container));
    usernameDigestContainer = rowContainer.findViewById(R.id.row_inbox_username_digest_container);
    digestView = ((TextView)rowContainer.findViewById(R.id.row_inbox_digest));
    usernameView = ((TextView)rowContainer.findViewById(R.id.row_inbox_username));
    timestampView = ((TextView)rowContainer.findViewById(R.id.row_inbox_timestamp));
    optionsContainer = rowContainer.findViewById(R.id.options_text_view_container);
    muteIcon = ((ImageView)rowContainer.findViewById(R.id.row_inbox_mute));
    // A ViewStub replaces itself in the hierarchy once inflated, so the holder must be built
    // before any of these stubs is inflated, or findViewById would no longer find it.
    socialContextStub = new LazyView<>((ViewStub)rowContainer.findViewById(R.id.social_context_stub));
    starIcon = ((ImageView)rowContainer.findViewById(R.id.row_inbox_star));
    directActionStub = new LazyView<>((ViewStub)rowContainer.findViewById(R.id.toogle_stub));
    unreadBadgeContainer = new LazyView<>((ViewStub)rowContainer.findViewById(R.id.unread_badge_stub));
    inboxOptionStub = new LazyView<>((ViewStub)rowContainer.findViewById(R.id.inbox_option_stub));
    replyButtonStub = new LazyView<>((ViewStub)rowContainer.findViewById(R.id.inbox_reply_button_stub));
  }
}
