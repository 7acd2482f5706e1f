/*
 * Renders comment rows in a sectioned list. buildViewTypes picks view type 0 for top-level rows,
 * or 1 for replies when nested replies are shown, and getView inflates, binds and returns the row.
 * Views are recycled, so each bind resets every widget it may change. A CommentViewHolder kept in
 * the view's tag holds the looked-up children and the CommentRowState last bound to that view.
 * Click and gesture listeners are created on each bind and forward user actions through one shared
 * CommentRowController to the CommentActionListener. Some bind steps change the row state, so a
 * fade or an entry animation runs once per state, not once per bind.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentKind;
import com.bririnix.feed.items.CommentStatus;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.viewpoint.core.Binding;
import com.dalnera.common.viewpoint.core.BindingBuilder;
import com.dalnera.common.viewpoint.core.ViewpointAction;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiCallback;
import com.dalnera.ui.widget.bouncyufibutton.IgBouncyUfiButtonImageView;
import com.dalnera.util.time.TimeAgoFormatter;

import java.lang.ref.WeakReference;

public final class CommentAdapter extends SectionAdapterBase {
   private final Context context;
   private final CommentRowController controller;
   private final ViewpointAction listener;
   /**
    * When true, replies (comments with a parentComment) get the indented view type 1; when false,
    * every comment uses type 0.
    */
   private boolean showNestedReplies;

   public CommentAdapter(Context context, CommentActionListener actionListener, boolean showNestedReplies, CommentRenderCache renderCache, ViewpointAction listener) {
      super();
      this.context = context;
      // One controller per adapter; every row's listeners share it to reach the action listener
      // and the render cache.
      this.controller = new CommentRowController(actionListener, renderCache);
      this.showNestedReplies = showNestedReplies;
      this.listener = listener;
   }

   @Override
   public final View getView(int viewType, View convertView, ViewGroup parent, Object item, Object rowState) {
      if (convertView == null) {
         switch(viewType) {
         case 0:
            // Both view types use the same layout, chosen by the experiment flag at inflate time;
            // they differ only in the indentation and avatar size set by setupViewHolder. A
            // recycled view keeps the layout it was first inflated with.
            convertView = LayoutInflater.from(this.context).inflate(AccessExperiments.commentsNewLikeButtonPositionEnabled.get().booleanValue() ? R.layout.row_comment_new_like_pos : R.layout.row_comment, parent, false);
            CommentRowController.setupViewHolder(convertView, false);
            break;
         case 1:
            convertView = LayoutInflater.from(this.context).inflate(AccessExperiments.commentsNewLikeButtonPositionEnabled.get().booleanValue() ? R.layout.row_comment_new_like_pos : R.layout.row_comment, parent, false);
            CommentRowController.setupViewHolder(convertView, true);
            break;
         default:
            // The view type is checked only when inflating; a recycled convertView is bound
            // whatever type it is passed with.
            throw new IllegalArgumentException("Unknown view type: " + viewType);
         }
      }

      CommentRowState state = (CommentRowState) rowState;
      CommentRowController rowController = this.controller;
      Context ctx = this.context;
      // setupViewHolder stored this holder as the tag when the view was inflated above.
      CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
      Comment comment = (Comment) item;
      // Rebind the like animation state to this row's button
      if (holder.state == null) {
         // First bind of this view: adopt the row state and point its bouncy animation state at
         // this row's like button. The WeakReference means the state does not keep the button
         // reachable.
         holder.state = state;
         CommentRowState boundState = holder.state;
         IgBouncyUfiButtonImageView likeButton = holder.likeButton;
         boundState.bouncyState.setCallback(new WeakReference<BouncyUfiCallback>(likeButton));
      } else if (holder.state != state) {
         // The recycled view now shows a different row. The old state's callback is cleared first,
         // so that state can no longer drive this button, which now belongs to another comment.
         holder.state.bouncyState.setCallback((WeakReference) null);
         holder.state = state;
         CommentRowState boundState = holder.state;
         IgBouncyUfiButtonImageView likeButton = holder.likeButton;
         boundState.bouncyState.setCallback(new WeakReference<BouncyUfiCallback>(likeButton));
      }

      boolean highlighted = state.highlighted;
      // The value passed is the top padding to apply: with a current top of 12 px, a highlighted
      // row passes 24 and a normal row passes 12.
      DisplayUtil.updatePadding(holder.rootView, highlighted ? holder.rootView.getPaddingTop() * 2 : holder.rootView.getPaddingTop());

      boolean dividerVisible = state.dividerVisible;
      View divider = holder.divider;
      if (dividerVisible) {
         divider.setVisibility(View.VISIBLE);
      } else {
         divider.setVisibility(View.GONE);
      }

      GB.CommentsBG(divider);
      holder.avatarView.setUrl(comment.user.profilePicUrl);
      // Muted users get a null listener. This also removes a listener left over from the comment a
      // recycled view showed before.
      if (!comment.user.isMutedFlag()) {
         holder.avatarView.setOnClickListener(new CommentOwnerClickListener(rowController, comment));
      } else {
         holder.avatarView.setOnClickListener(null);
      }

      // Background precedence is selected, then HIGHLIGHTED, then FADED, then plain white. Every
      // branch sets a background, so a recycled row never keeps its previous colour.
      if (state.selected) {
         holder.rootView.setBackgroundColor(GB.CommentsSelectedBG(ctx.getResources().getColor(com.gb.atnfas.R.color.blue_1)));
      } else if (state.backgroundState == HighlightState.HIGHLIGHTED) {
         View rootView = holder.rootView;
         rootView.setBackgroundColor(ctx.getResources().getColor(com.gb.atnfas.R.color.blue_0));
         GB.CommentsBG(rootView);
      } else if (state.backgroundState == HighlightState.FADED) {
         // Fade from the highlight colour back to white, once
         ColorDrawable[] layers = new ColorDrawable[]{new ColorDrawable(ctx.getResources().getColor(com.gb.atnfas.R.color.blue_0)), new ColorDrawable(ctx.getResources().getColor(R.color.white))};
         TransitionDrawable transition = new TransitionDrawable(layers);
         View rootView = holder.rootView;
         rootView.setBackground(transition);
         GB.CommentsBG(rootView);
         // The transition runs for 250 ms. Setting the state to NORMAL makes the next bind of this
         // state take the white branch instead of replaying the transition.
         transition.startTransition(250);
         state.backgroundState = HighlightState.NORMAL;
      } else {
         View rootView = holder.rootView;
         rootView.setBackgroundColor(ctx.getResources().getColor(R.color.white));
         GB.CommentsBG(rootView);
      }

      CommentRenderCache renderCache = rowController.textFormatter;
      boolean verifiedEnabled = AccessExperiments.verifiedCommentsEnabled.get().booleanValue();
      TextView commentText = holder.commentText;
      // The caption is taken from the shared CommentRenderCache rather than built on each bind.
      // The verified flag is read from the experiment every time.
      commentText.setText(renderCache.getCachedCaption(holder.commentText.getContext(), comment, true, verifiedEnabled, false));
      GB.ClickableLinks(commentText);
      GB.CommentsCommentColor(commentText);
      // LinkMovementMethod makes the clickable spans in the rendered text respond to taps.
      holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());

      String timeText;
      // Only successfully posted comments show a relative time; posting, failed and offline
      // comments start with an empty string.
      if (comment.status != CommentStatus.Success) {
         timeText = "";
      } else {
         timeText = TimeAgoFormatter.format(ctx, comment.createdAt).toString();
      }

      // For an edited caption, the edited string is appended after a " · " separator; for example,
      // "3h" becomes "3h · " plus that string. With no time, the edited string stands alone.
      if (comment.kind == CommentKind.CAPTION && comment.media.captionEdited) {
         String edited = ctx.getResources().getString(R.string.edited);
         if (timeText.isEmpty()) {
            timeText = edited;
         } else {
            timeText = timeText + " · " + edited;
         }
      }

      // Empty text collapses the view to GONE, so no blank line is left.
      if (!timeText.isEmpty()) {
         TextView timeAgoText = holder.timeAgoText;
         timeAgoText.setText(timeText);
         GB.CommentsDateColor(timeAgoText);
         holder.timeAgoText.setVisibility(View.VISIBLE);
      } else {
         holder.timeAgoText.setVisibility(View.GONE);
      }

      int likeCount = comment.likeCount;
      // A count of zero or less hides the count view; a GONE view gets no taps, so its old
      // listener cannot fire.
      if (likeCount > 0) {
         TextView likeCountText = holder.likeCountText;
         // getQuantityString picks the plural form for likeCount and formats the same number into
         // it.
         likeCountText.setText(ctx.getResources().getQuantityString(com.gb.atnfas.R.plurals.comment_like_count, likeCount, Integer.valueOf(likeCount)));
         GB.CommentsLikeCountColor(likeCountText);
         holder.likeCountText.setVisibility(View.VISIBLE);
         holder.likeCountText.setOnClickListener(new LikeCountClickListener(rowController, comment));
      } else {
         holder.likeCountText.setVisibility(View.GONE);
      }

      boolean replyVisible;
      // The reply button shows only when state.showReply is false and the row is a regular COMMENT
      // that posted successfully.
      if (!state.showReply && comment.kind == CommentKind.COMMENT && comment.status == CommentStatus.Success) {
         replyVisible = true;
      } else {
         replyVisible = false;
      }

      if (replyVisible) {
         TextView replyButton = holder.replyButton;
         replyButton.setVisibility(View.VISIBLE);
         GB.CommentsReplyColor(replyButton);
         holder.replyButton.setOnClickListener(new ReplyClickListener(rowController, comment));
      } else {
         holder.replyButton.setVisibility(View.GONE);
      }

      // Only non-caption comments that posted successfully get a like button and a tappable like
      // area.
      if (comment.kind != CommentKind.CAPTION && comment.status == CommentStatus.Success) {
         holder.likeButton.setSelected(comment.liked);
         holder.likeClickArea.setOnClickListener(new LikeClickListener(rowController, holder, comment));
         // The accessibility text follows the current liked value, so it offers the opposite
         // action.
         holder.likeClickArea.setContentDescription(ctx.getResources().getString(comment.liked ? R.string.tap_to_unlike : R.string.tap_to_like));
         holder.likeClickArea.setVisibility(View.VISIBLE);
         holder.likeButton.setVisibility(View.VISIBLE);
      } else {
         holder.likeButton.setVisibility(View.GONE);
         // With the new like position, the area is GONE and takes no space; otherwise it is
         // INVISIBLE and keeps its space in the layout.
         holder.likeClickArea.setVisibility(AccessExperiments.commentsNewLikeButtonPositionEnabled.get().booleanValue() ? View.GONE : View.INVISIBLE);
         holder.likeClickArea.setOnClickListener(null);
         holder.likeClickArea.setContentDescription("");
         // Detaches the animation state from the button, so a row without a like button gets no
         // animation callbacks.
         holder.state.bouncyState.setCallback((WeakReference) null);
      }

      // Posting and offline statuses show grey text with no click action; Failure shows red text
      // whose tap retries. Success hides the status line, but only if it was inflated: a null
      // statusText means the stub never inflated, so there is nothing to hide.
      if (comment.status == CommentStatus.Posting) {
         CommentRowController.showStatus(holder, ctx.getResources().getString(R.string.posting_message), ctx.getResources().getColor(R.color.grey_5), (View.OnClickListener) null);
      } else if (comment.status == CommentStatus.Failure) {
         CommentRowController.showStatus(holder, ctx.getResources().getString(R.string.error_retry_message), ctx.getResources().getColor(R.color.red_5), new RetryClickListener(rowController, comment));
      } else if (comment.status == CommentStatus.RetryWhenNetworkAvailable) {
         CommentRowController.showStatus(holder, ctx.getResources().getString(R.string.offline_status_message), ctx.getResources().getColor(R.color.grey_9), (View.OnClickListener) null);
      } else if (holder.statusText != null) {
         holder.statusText.setVisibility(View.GONE);
         holder.statusText.setOnClickListener((View.OnClickListener) null);
         holder.statusText.setClickable(false);
      }

      holder.rootView.setLongClickable(true);
      // A new touch listener is made on each bind, tied to this holder and comment, so taps and
      // long presses report the comment now shown.
      holder.rootView.setOnTouchListener(new CommentGestureTouchListener(rowController, ctx, holder, comment));
      boolean isReply;
      if (comment.parentComment != null) {
         isReply = true;
      } else {
         isReply = false;
      }

      // Newly added replies fade in once
      if (isReply && state.animateOnBind) {
         AnimationBuilder.of(holder.rootView).reset().alpha(0.0F, 1.0F).start();
         // Clearing the flag after starting means later rebinds of the same state, such as during
         // scrolling, show the reply at full opacity without animating again.
         state.animateOnBind = false;
      }

      return convertView;
   }

   @Override
   public final void buildViewTypes(AdapterPosition position, Object item, Object rowState) {
      Comment comment = (Comment) item;
      CommentRowState state = (CommentRowState) rowState;
      Binding spec;
      // A spec keyed by comment.id is built only for regular comments when a listener exists; all
      // others get Binding.EMPTY.
      if (this.listener != null && comment.kind == CommentKind.COMMENT) {
         BindingBuilder builder = Binding.builder(comment, state);
         // The comment id is set as the builder's key, and the adapter's listener is the only
         // action added.
         builder.key = comment.id;
         spec = builder.addAction(this.listener).build();
      } else {
         spec = Binding.EMPTY;
      }

      // The type chosen here must be one of the two that getView's switch handles. The spec,
      // either built or EMPTY, goes on the added view type.
      if (this.showNestedReplies && comment.parentComment != null) {
         position.addViewType(1).spec = spec;
      } else {
         position.addViewType(0).spec = spec;
      }

   }

   @Override
   public final int getViewTypeCount() {
      // Matches the two cases, 0 and 1, in getView and buildViewTypes.
      return 2;
   }
}
