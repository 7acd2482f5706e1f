/*
 * Turns one direct message into the short digest text shown for it, choosing the text by the
 * message's item type. getDigestText is the single entry point, and the only state is a constant
 * heart string. Each item type casts message.content to its own model class, then either reads a
 * field from it or picks a string resource. Many types choose among three texts: the current user
 * sent it, a one-to-one thread, or a group thread where the sender's userId fills the resource's
 * format argument. A null message yields an empty string. An item type with no case throws in
 * debug builds; otherwise it is reported and yields an empty string.
 */
package com.bririnix.direct.model;

import android.content.res.Resources;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.venue.Venue;
import com.bririnix.reels.model.ReelStoryType;
import com.dalnera.user.account.User;

/**
 * Used to extract a human readable string representation of a direct message entity.
 */
public final class DirectMessageStringExtractor {
    /**
     * Built once from a single code point and returned unchanged for every LIKE item.
     */
    private static final String heartText = new String(Character.toChars(0x2764));

    /**
     * Whenever message is non-null, currentUser must be non-null, because currentUser.pk is read
     * before the switch; resources supplies every localized string used below.
     */
    public static String getDigestText(final boolean isInGroupThread,
                                       final User currentUser,
                                       final DirectMessage message,
                                       final Resources resources) {
        String text;
        // A null message is the only input that skips the switch entirely.
        if (message == null) {
            // If there is no message return an empty string
            text = "";
        } else {
            // Same-sender test that selects the current user's own variant in many of the cases
            // below; EXPIRING_MEDIA repeats the same comparison inline.
            boolean isSenderViewer = IdComparator.equal(currentUser.pk, message.userId);
            switch (message.itemType) {
                case TEXT:
                    // In a group thread with a known sender, the sender's userId is prefixed; for
                    // example, userId u1 and content hi give "u1: hi".
                    if (isInGroupThread && message.getSender() != null) {
                        text = message.getSender().userId + ": " + message.content;
                    } else {
                        // Outside group threads, or when the sender is unknown, the content is
                        // cast to String and shown without a prefix.
                        text = (String) message.content;
                    }
                    break;
                // The checks run in order: the current user's own message wins over thread type,
                // and in a group thread a missing sender passes null as the format argument rather
                // than switching strings.
                case MEDIA: {
                    if (isSenderViewer) {
                        text = resources.getString(R.string.direct_digest_you_sent_message);
                    } else if (!isInGroupThread) {
                        text = resources.getString(R.string.direct_digest_sent_message);
                    } else {
                        text = resources.getString(R.string.direct_digest_user_sent_message,
                                message.getSender() != null ? message.getSender().userId : null);
                    }
                    break;
                }
                // Same three-way choice as MEDIA, using the shared-post resources.
                case MEDIA_SHARE: {
                    if (isSenderViewer) {
                        text = resources.getString(R.string.direct_digest_you_shared_post);
                    } else if (!isInGroupThread) {
                        text = resources.getString(R.string.direct_digest_shared_post);
                    } else {
                        text = resources.getString(R.string.direct_digest_user_shared_post,
                                message.getSender() != null ? message.getSender().userId : null);
                    }
                    break;
                }
                // Same three-way choice as MEDIA, using the shared-link resources.
                case LINK: {
                    if (isSenderViewer) {
                        text = resources.getString(R.string.direct_digest_you_shared_link);
                    } else if (!isInGroupThread) {
                        text = resources.getString(R.string.direct_digest_shared_link);
                    } else {
                        text = resources.getString(R.string.direct_digest_user_shared_link,
                                message.getSender() != null ? message.getSender().userId : null);
                    }
                    break;
                }
                case EXPIRING_MEDIA: {
                    // Any non-null replyType marks a reply; only the value "story" is told apart
                    // further below.
                    boolean isReplyMedia = message.replyType != null;
                    boolean isPhoto;
                    MediaType mediaType;

                    // content is either a FeedItem or is cast to DirectVisualMessage, so any other
                    // content class fails with ClassCastException.
                    if (message.content instanceof FeedItem) {
                        FeedItem feedItem = (FeedItem) message.content;
                        mediaType = feedItem.mediaType;
                    } else {
                        DirectVisualMessage visualMessage = (DirectVisualMessage) message.content;
                        mediaType = visualMessage.mediaType;
                    }

                    // Only PHOTO counts as a photo; every other media type, including null, takes
                    // the video strings.
                    isPhoto = mediaType == MediaType.PHOTO;

                    if (IdComparator.equal(currentUser.pk, message.userId)) {
                        // With no action count, the generic sent string is used; otherwise the
                        // text starts from the event's own stringResId and may be replaced below.
                        ActionCount actionCount = message.getActionCount();
                        if (actionCount == null) {
                            text = resources.getString(R.string.direct_story_action_log_sent);
                        } else {
                            RavenEvent ravenEvent = actionCount.type;
                            int count = actionCount.count;
                            text = resources.getString(ravenEvent.stringResId);
                            // In a group thread with a positive count, three events switch to a
                            // count string; for example, RAVEN_OPENED with count 3 formats
                            // opened_by with 3, while the same event in a one-to-one thread keeps
                            // its stringResId text. The delivered-reply replacement sits in the
                            // else branch, so it applies only outside group threads or when the
                            // count is zero.
                            if (isInGroupThread && count > 0) {
                                switch (ravenEvent) {
                                    case RAVEN_OPENED:
                                        // Display "Opened by {count}" in group threads
                                        text = resources.getString(R.string.direct_visual_media_opened_by,
                                                count);
                                        break;
                                    case RAVEN_REPLAYED:
                                        // Display "Replayed by {count}" in group threads
                                        text = resources.getString(R.string.direct_visual_media_replayed_by,
                                                count);
                                        break;
                                    case RAVEN_SCREENSHOT:
                                        // Display "Screenshot By {count}" in group threads
                                        text = resources.getString(R.string.direct_visual_media_screenshot_by,
                                                count);
                                        break;
                                    // Other events, such as RAVEN_DELIVERED, keep their
                                    // stringResId text even in a group thread with a positive
                                    // count.
                                    default:
                                        break;
                                }
                            } else if (ravenEvent == RavenEvent.RAVEN_DELIVERED && isReplyMedia) {
                                // If the message was delivered and is a reply, display the replied digest
                                text = resources.getString(R.string.direct_digest_replied);
                            }
                        }
                    } else if (isInGroupThread) {
                        // For another user's media, a group thread wins over the reply checks, so
                        // a reply in a group still shows the sent-photo or sent-video text with
                        // the sender's userId.
                        text = resources.getString(isPhoto ? R.string.direct_digest_user_sent_photo
                                        : R.string.direct_digest_user_sent_video,
                                message.getSender() != null ? message.getSender().userId : null);
                    } else if (isReplyMedia) {
                        // A story reply gets one string whatever the media type; other replies
                        // split on isPhoto.
                        if ("story".equals(message.replyType)) {
                            // This is a reply to your story
                            text = resources.getString(R.string.direct_digest_replied_to_your_story);
                        } else if (!isPhoto) {
                            // This is a video visual reply
                            text = resources.getString(R.string.direct_digest_sent_video_visual_reply);
                        } else {
                            text = resources.getString(R.string.direct_digest_sent_photo_visual_reply);
                        }
                    } else {
                        // Reached only for another user's non-reply media in a one-to-one thread.
                        text = resources
                                .getString(isPhoto ? R.string.direct_digest_sent_photo : R.string.direct_digest_sent_video);
                    }
                    break;
                }
                case PROFILE:
                    // Prefixes the profile's userId; for example, userId u1 gives "@u1".
                    text = "@" + ((User) message.content).userId;
                    break;
                case HASHTAG:
                    // Prefixes the hashtag name; for example, a tag named cats gives "#cats".
                    text = "#" + ((Hashtag) message.content).name;
                    break;
                case LOCATION:
                    // The venue name is shown as is, with no prefix.
                    text = ((Venue) message.content).name;
                    break;
                case LIKE:
                    text = heartText;
                    break;
                // Only the sender test matters here; group and one-to-one threads get the same
                // text.
                case LIVE_VIDEO_SHARE:
                    if (isSenderViewer) {
                        text = resources.getString(R.string.direct_live_video_reply_sender_info);
                    } else {
                        text = resources.getString(R.string.direct_live_video_reply_recipient_info);
                    }
                    break;
                case REEL_SHARE: {
                    DirectMention mention = (DirectMention) message.content;
                    // Precedence on both sides is mention, then story reaction, then highlight,
                    // then a plain story reply.
                    boolean isMention = mention.type == ActivityType.MENTION;
                    // A REACTION counts as a story reaction only while at least one of the two
                    // experiment flags is on; with both off, it falls through to the highlight or
                    // plain reply text.
                    boolean isStoryReaction = mention.type == ActivityType.REACTION &&
                            (AccessExperiments.storyReactionDigestPrimary.get().booleanValue() ||
                                    AccessExperiments.storyReactionDigestSecondary.get().booleanValue());
                    // Compared with equals, so mention.reelType is dereferenced for every
                    // REEL_SHARE item.
                    boolean isHighlightThread = mention.reelType.equals(ReelStoryType.HIGHLIGHT);
                    if (isSenderViewer) {
                        if (isMention) {
                            // A sponsor username switches the mention to the branded-content
                            // string and becomes its format argument in place of the mentioned
                            // username.
                            if (mention.getSponsorUsername() != null) {
                                text = resources.getString(
                                        R.string.direct_digest_you_mentioned_user_branded_content_story,
                                        mention.getSponsorUsername());
                            } else {
                                text = resources.getString(R.string.direct_digest_you_mentioned_user_story,
                                        mention.getMentionedUsername());
                            }
                        } else if (isStoryReaction) {
                            // Takes two format arguments in order: the story owner's userId, then
                            // the reaction text.
                            text = resources.getString(
                                    R.string.direct_digest_you_reacted_to_user_story,
                                    mention.media.getOwner().userId,
                                    mention.text);
                        } else if (isHighlightThread) {
                            text = resources.getString(R.string.direct_digest_you_replied_user_highlight,
                                    mention.media.getOwner().userId);
                        } else {
                            text = resources.getString(R.string.direct_digest_you_replied_to_user_story,
                                    mention.media.getOwner().userId);
                        }
                    } else {
                        // Recipient-side strings take no user argument; only the reaction string
                        // formats mention.text.
                        if (isMention) {
                            if (mention.getSponsorUsername() != null) {
                                text = resources.getString(
                                        R.string.direct_digest_tagged_you_as_buiness_partner_story);
                            } else {
                                text = resources.getString(R.string.direct_digest_mentioned_you_story);
                            }
                        } else if (isStoryReaction) {
                            text = resources.getString(R.string.direct_digest_reacted_to_your_story, mention.text);
                        } else if (isHighlightThread) {
                            text = resources.getString(R.string.direct_digest_replied_to_your_highlight);
                        } else {
                            text = resources.getString(R.string.direct_digest_replied_to_your_story);
                        }
                    }
                    break;
                }
                case STORY_SHARE: {
                    DirectSummary summary = (DirectSummary) message.content;
                    // The highlight check picks between paired resources in each of the three
                    // branches below.
                    boolean isHighlight = summary.reelType == ReelStoryType.HIGHLIGHT;
                    if (isSenderViewer) {
                        text = resources.getString(
                                isHighlight ? R.string.direct_story_highlight_share_sender_info_no_author_name
                                        : R.string.direct_story_share_sender_info_no_author_name);
                    } else {
                        // In a group thread the sender's userId is the format argument, so
                        // getSender() is dereferenced on this path without a null check.
                        text = isInGroupThread
                                ? resources.getString(isHighlight
                                        ? R.string.direct_story_highlight_share_recipient_info_group
                                        : R.string.direct_story_share_recipient_info_group,
                                message.getSender().userId)
                                : resources.getString(isHighlight
                                        ? R.string.direct_story_highlight_share_recipient_info_no_author_name
                                        : R.string.direct_story_share_recipient_info_no_author_name);
                    }
                    break;
                }
                case LIVE_VIEWER_INVITE: {
                    LiveViewerInviteContent viewerInvite = (LiveViewerInviteContent) message.content;
                    // Own broadcast means the invite's broadcaster pk matches the sender's pk; a
                    // null broadcast makes it false.
                    boolean isOwnBroadcast = viewerInvite.broadcast != null && IdComparator.equal(viewerInvite.broadcast.broadcaster.pk, message.getSender().pk);
                    if (isSenderViewer) {
                        text = resources.getString(isOwnBroadcast ? R.string.direct_live_viewer_invite_own_broadcast
                                : R.string.direct_live_viewer_invite_sender_info_no_author_name);
                    } else {
                        // Recipients get one of four strings, from group thread and own broadcast;
                        // only the two group strings take the sender's userId.
                        text = isInGroupThread
                                ? resources.getString(isOwnBroadcast ? R.string.direct_live_viewer_invite_own_broadcast_recipient_info_group
                                        : R.string.direct_live_viewer_invite_recipient_info_group, message.getSender().userId)
                                : resources.getString(isOwnBroadcast ? R.string.direct_live_viewer_invite_own_broadcast_recipient_info
                                        : R.string.direct_live_viewer_invite_recipient_info_no_author_name);
                    }
                    break;
                }
                case SHOPPING_PRODUCT: {
                    // Read the nested ternary top-down: the current user first, then a group
                    // thread with a non-null sender userId, and every remaining case, including
                    // one-to-one threads, gets the no-author string.
                    text = isSenderViewer
                            ? resources.getString(R.string.direct_digest_you_shared_product)
                            : isInGroupThread && message.getSender().userId != null
                            ? resources.getString(R.string.direct_digest_user_shared_product, message.getSender().userId)
                            : resources.getString(R.string.direct_digest_no_author_shared_product);
                    break;
                }
                case ACTION_LOG:
                    // The log's description is used verbatim, with no resource lookup.
                    text = ((ActionLog) message.content).description;
                    break;
                case VIDEO_CALL_EVENT:
                    VideoCallEvent event = (VideoCallEvent) message.content;
                    // Started and ended take no argument; joined and left need the sender's userId
                    // and fall back to an empty string without a sender, as do unlisted actions.
                    switch (event.action) {
                        case VIDEO_CALL_STARTED:
                            text = resources.getString(R.string.direct_video_call_started);
                            break;
                        case VIDEO_CALL_ENDED:
                            text = resources.getString(R.string.direct_video_call_ended);
                            break;
                        case USER_JOINED:
                            text = message.getSender() == null ? ""
                                    : resources.getString(R.string.direct_video_call_user_joined,
                                    message.getSender().userId);
                            break;
                        case USER_LEFT:
                            text = message.getSender() == null ? ""
                                    : resources.getString(R.string.direct_video_call_user_left,
                                    message.getSender().userId);
                            break;
                        default:
                            text = "";
                            break;
                    }
                    break;
                case PLACEHOLDER:
                    // The placeholder's own text is returned verbatim.
                    text = ((PlaceholderContent) message.content).text;
                    break;
                default:
                    // Debug builds fail fast on an unhandled item type, while other builds report
                    // it to ErrorLogger and carry on.
                    if (DebugUtil.isDebugBuild()) {
                        throw new IllegalArgumentException("Unhandled message type");
                    } else {
                        ErrorLogger.getInstance().report("DirectMessageStringExtractor",
                                "Unhandled message type", false, 1000);
                    }
                    // Reached only in non-debug builds, since the debug branch has already thrown.
                    text = "";
                    break;
            }
        }
        return text;
    }
}
