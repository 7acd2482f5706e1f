/*
 * A row view holder for a direct-message thread. It inflates a subclass-chosen content layout into
 * a stub. Each bindItem toggles the lazily inflated extras, sizes media rows, wires touch gestures
 * and hands the row to MessageMetadataHolder before the base class binds. Gestures from
 * ItemGestureListener route back here: a double tap likes the message, records the liking NUX
 * response and plays a heart animation whose state lives in view tags, and a long press opens the
 * options dialog. recycle undoes the gesture and metadata wiring so the holder can be rebound.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.messaging.TimestampFormatter;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.message.status.MessagePolicyFactory;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiCallback;
import com.dalnera.ui.widget.bouncyufibutton.BouncyUfiState;
import com.dalnera.user.account.User;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class DirectMessageViewHolder extends BaseMessageViewHolder implements MessageCallback, ItemGestureCallback {
    // item types for which the user has already responded to the liking NUX
    private static Set<DirectItemType> likeNuxTypes = null;
    private final UserSession userSession;
    private final User currentUser;
    final View messageContent;
    public final ImageView doubleTapHeart;
    private final FrameLayout contentContainer;
    private final ItemGestureListener gestureHandler;
    private TextView timestampView;
    private TextView usernameView;
    private CircularImageView avatarView;
    private TextView willNotUploadView;
    /**
     * Stubs are inflated on first need; after that the matching view field is non-null and is what
     * later binds check, since a ViewStub cannot be inflated twice.
     */
    private ViewStub timestampStub;
    private ViewStub usernameStub;
    private ViewStub avatarStub;
    private ViewStub willNotUploadStub;
    /**
     * Non-null only between bindItem and recycle; hasMessageItem and getSenderId depend on it.
     */
    public ThreadMessageItem messageItem;

    public DirectMessageViewHolder(View view, DirectItemListener fragment, UserSession session) {
        super(view, fragment);
        this.userSession = session;
        this.currentUser = session.user;
        this.contentContainer = (FrameLayout) view.findViewById(R.id.message_content_container);
        ViewStub contentStub = (ViewStub) view.findViewById(R.id.stub);
        contentStub.setInflatedId(R.id.message_content);
        // The layout must be set before inflate(), and the inflated view takes the id
        // message_content.
        contentStub.setLayoutResource(this.getLayoutResId());
        this.messageContent = contentStub.inflate();
        // GB
        GB.ChatLikeMessageColor(this.messageContent);
        this.messageContent.setClickable(true);
        this.timestampStub = (ViewStub) view.findViewById(R.id.timestamp_stub);
        this.usernameStub = (ViewStub) view.findViewById(R.id.username_stub);
        this.avatarStub = (ViewStub) view.findViewById(R.id.sender_avatar_stub);
        this.willNotUploadStub = (ViewStub) view.findViewById(R.id.will_not_upload_message_stub);
        this.doubleTapHeart = (ImageView) view.findViewById(R.id.doubletap_heart);
        // Created once per holder; bindItem points it at the current item and attaches it as the
        // touch listener.
        this.gestureHandler = new ItemGestureListener(this.messageContent, this, this.fragment);
        // Only the first holder constructed fills the static set from AnalyticsPrefs; later
        // holders share it, and onItemDoubleTapped adds types as users respond.
        if (likeNuxTypes == null) {
            likeNuxTypes = new HashSet<DirectItemType>();
            for( DirectItemType t : DirectItemType.values()) {
                if (AnalyticsPrefs.getInstance().hasRespondedToLikingNux(t.typeName)) {
                    likeNuxTypes.add(t);
                }
            }
        }
    }

    @Override
    public final void setContentTranslationX(float translation) {
        this.messageContent.setTranslationX(translation);
    }

    @Override
    public final void setOffset(float offset) {
        setContentTranslationX(offset);
    }

    @Override
    public final void onSwipe(float deltaX, float touchSlop) {
        // The offset is deltaX over touchSlop, capped at 1: with a slop of 60, a 30px drag gives
        // 0.5 and a 120px drag gives 1. Only the upper bound is capped, so a negative delta gives
        // a negative offset.
        float offset = Math.min(deltaX / touchSlop, 1.0F);
        MessageMetadataHolder.updateOffset(this.contentContainer, offset);
        super.onSwipe(deltaX, touchSlop);
    }

    @Override
    public boolean onItemClicked(ThreadMessageItem messageItem) {
        return MessageOptionsHelper.dismissIfExpired(messageItem, this.fragment);
    }

    @Override
    protected final boolean hasMessageItem() {
        return this.messageItem != null;
    }

    @Override
    public final void bindItem(ListItem item) {
        this.messageItem = (ThreadMessageItem)item;
        DirectMessage message = this.messageItem.message;

        boolean isMeFlag = IdComparator.isEqual(this.currentUser.pk, message.senderId);
        // The notice shows only for WILL_NOT_UPLOAD, with text from the policy for the item type;
        // otherwise an already inflated notice is hidden, since a reused holder may have shown it
        // for an earlier message.
        if (message.deliveryState == DeliveryState.WILL_NOT_UPLOAD) {
            if (this.willNotUploadView == null) {
                this.willNotUploadView = (TextView)this.willNotUploadStub.inflate();
                // Nulled because an inflated ViewStub leaves the hierarchy; from here on the view
                // field guards later binds.
                this.willNotUploadStub = null;
            }

            this.willNotUploadView.setVisibility(View.VISIBLE);
            this.willNotUploadView.setText(MessagePolicyFactory.instance.getPolicy(message.itemType).getWillNotUploadText());
        } else if (this.willNotUploadView != null) {
            this.willNotUploadView.setVisibility(View.GONE);
        }

        // The heart is reset only when an animator exists and the new message matches the attached
        // tags by neither itemId nor clientContext; an empty id counts as no match. The reset
        // detaches the callback, hides the heart at zero scale and alpha, and clears the attached
        // tags.
        if (this.doubleTapHeart != null) {
            ImageView heart = this.doubleTapHeart;
            // reset a heart animation that is attached to a different message
            if (heart != null && heart.getTag(R.id.direct_heart_animator) != null
                    && (TextUtils.isEmpty(message.itemId) || heart.getTag(R.id.direct_heart_attached_message_id) == null || !heart.getTag(R.id.direct_heart_attached_message_id).equals(message.itemId))
                    && (TextUtils.isEmpty(message.clientContext) || heart.getTag(R.id.direct_heart_attached_message_client_context) == null || !heart.getTag(R.id.direct_heart_attached_message_client_context).equals(message.clientContext))) {
                ((BouncyUfiState) heart.getTag(R.id.direct_heart_animator)).setCallback(null);
                heart.setScaleX(0.0F);
                heart.setScaleY(0.0F);
                heart.setAlpha(0.0F);
                MessageTagHelper.setHeartAttachedTags(heart, null);
            }

            this.messageContent.getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailLayoutListener(this));
        }

        // The timestamp shows only when isRead is set, formatted from the message timestamp; the
        // color hook runs at inflation and again after each setText.
        if (this.messageItem.isRead) {
            if (this.timestampView == null) {
                this.timestampView = (TextView)this.timestampStub.inflate();
                // GB
                GB.ChatDateColor(this.timestampView);
            }

            this.timestampView.setText(TimestampFormatter.formatTimestamp(this.itemView.getContext(), this.messageItem.message.timestamp));
            // GB
            GB.ChatDateColor(this.timestampView);
            this.timestampView.setVisibility(View.VISIBLE);
        } else if (this.timestampView != null) {
            this.timestampView.setVisibility(View.GONE);
        }

        if (this.messageItem.isPinned) {
            if (this.usernameView == null) {
                this.usernameView = (TextView)this.usernameStub.inflate();
            }

            User user = message.getSender();
            // A missing sender sets empty text, so the previous row's name does not linger.
            this.usernameView.setText(user == null ? "" : user.userId);
            this.usernameView.setVisibility(View.VISIBLE);
        } else if (this.usernameView != null) {
            this.usernameView.setVisibility(View.GONE);
        }

        // For the listed types the content width is 0.711 of the screen width, truncated: 1080px
        // gives 767px. Other types leave the current layout width untouched.
        if (message.itemType != null) {
            switch(message.itemType) {
                case MEDIA:
                case MEDIA_SHARE:
                case HASHTAG:
                case LOCATION:
                case PROFILE:
                case PLACEHOLDER:
                case LIVE_VIDEO_SHARE:
                case LIVE_VIEWER_INVITE:
                case REEL_SHARE:
                case STORY_SHARE:
                case SHOPPING_PRODUCT:
                    ViewGroup.LayoutParams params = this.messageContent.getLayoutParams();
                    params.width = (int)(DisplayUtil.getScreenWidth(this.itemView.getContext()) * 0.711);
                    this.messageContent.setLayoutParams(params);
            }
        }

        // The item is set before the listener is attached, so gestures see the current item;
        // recycle clears both.
        this.gestureHandler.selectedItem = this.messageItem;
        this.messageContent.setOnTouchListener(this.gestureHandler);

        // Metadata is bound before super.bindItem; isMeFlag tells it whether the current user sent
        // the message.
        MessageMetadataHolder.bind(this.contentContainer, this.messageItem, this.fragment, isMeFlag, this);

        super.bindItem(this.messageItem);
    }

    @Override
    public final boolean onItemDoubleTapped(ThreadMessageItem messageItem) {
        // Messages without an itemId ignore double taps and return false.
        if (this.hasItemId(messageItem)) {
            this.fragment.likeMessage(messageItem.message);
            
            // The NUX type comes from the bound item, while the like uses the tapped item.
            DirectItemType type = this.messageItem.message.itemType;
            String typeId = type.typeName;
            AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance();
            if (!analyticsPrefs.hasRespondedToLikingNux(typeId)) {
                analyticsPrefs = AnalyticsPrefs.getInstance();
                // The response is stored under "response_to_direct_liking_nux:" plus the type name
                // and mirrored into the static set; apply() writes asynchronously.
                analyticsPrefs.prefs.edit().putBoolean("response_to_direct_liking_nux:" + typeId, true).apply();
                likeNuxTypes.add(type);
            }

            if (this.doubleTapHeart != null) {
                ImageView heart = this.doubleTapHeart;
                DirectMessage message = messageItem.message;
                BouncyUfiState heartAnimator;
                if (heart != null) {
                    // The animator and listener are created on the first double tap and cached in
                    // view tags, so later taps on this heart reuse them.
                    if (heart.getTag(R.id.direct_heart_animator) != null) {
                        heartAnimator = (BouncyUfiState) heart.getTag(R.id.direct_heart_animator);
                    } else {
                        heartAnimator = new BouncyUfiState();
                        heart.setTag(R.id.direct_heart_animator, heartAnimator);
                    }

                    BouncyUfiCallback heartAnimationListener;
                    if (heart.getTag(R.id.direct_heart_animation_listener) != null) {
                        heartAnimationListener = (BouncyUfiCallback) heart.getTag(R.id.direct_heart_animation_listener);
                    } else {
                        heartAnimationListener = new BounceScaleListener(heart);
                        heart.setTag(R.id.direct_heart_animation_listener, heartAnimationListener);
                    }

                    // The animator holds the listener only weakly; the tag on the heart keeps it
                    // reachable.
                    heartAnimator.setCallback(new WeakReference<BouncyUfiCallback>(heartAnimationListener));
                    // Tagging the heart with this message lets bindItem tell whether a later bind
                    // is for the same message.
                    MessageTagHelper.setHeartAttachedTags(heart, message);
                    heartAnimator.animate(false, true);
                }
            }

            return true;
        }
        return false;
    }

    @Override
    public void onItemLongPressed(ThreadMessageItem messageItem) {
        // Options are built for the long-pressed item and shown with a null final argument.
        ArrayList<String> options = MessageOptionsHelper.buildOptions(this.itemView.getContext(), this.userSession, messageItem);
        MessageOptionsHelper.showOptionsDialog(messageItem, this.itemView.getContext(), this.userSession, options, this.fragment, null);
    }

    /** What every message row binds first: the sender's avatar. */
    protected final void bindCommon(ThreadMessageItem messageItem) {
        bindAvatar(messageItem);
    }

    protected final void bindAvatar(ThreadMessageItem messageItem) {
        DirectMessage message = messageItem.message;
        // The avatar follows isLongPressed. A missing sender or picture URL clears the image.
        if (messageItem.isLongPressed) {
            String profilePicUrl = null;
            if (this.avatarView == null) {
                this.avatarView = (CircularImageView)this.avatarStub.inflate();
                this.avatarView.setOnClickListener(new ThreadItemClickListener(this));
                // Nulled because a ViewStub inflates only once; the click listener is attached
                // only at that first inflation.
                this.avatarStub = null;
            }

            if (message.getSender() != null) profilePicUrl = message.getSender().profilePicUrl;
            if (profilePicUrl == null) this.avatarView.clearImage(); else this.avatarView.setUrl(profilePicUrl);

            this.avatarView.setVisibility(View.VISIBLE);
        } else if (this.avatarView != null) {
            this.avatarView.setVisibility(View.GONE);
        }
    }

    protected boolean hasItemId(ThreadMessageItem messageItem) {
        // A null itemId is what makes onItemDoubleTapped ignore the tap.
        return messageItem.message.itemId != null;
    }

    protected abstract int getLayoutResId();

    @Override
    public void recycle() {
        // Base cleanup runs first, then the metadata, touch listener and item are detached, so
        // hasMessageItem reports false until the next bind.
        super.recycle();
        MessageMetadataHolder.unbind(this.contentContainer);
        this.messageContent.setOnTouchListener(null);
        this.gestureHandler.selectedItem = null;
        this.messageItem = null;
    }

    public final String getSenderId() {
        // Returns the id from the bound item's itemKey, or null when nothing is bound.
        return this.messageItem != null ? this.messageItem.itemKey.id : null;
    }

    public static int getContentWidth(Context ctx) {
        // Uses the same 0.711 factor that bindItem applies to media-like rows, so callers can size
        // content before a bind.
        return (int)(DisplayUtil.getScreenWidth(ctx) * 0.711);
    }
}
